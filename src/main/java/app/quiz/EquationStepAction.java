package app.quiz;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.binding.AbstractReplayControlsBinding;

/**
 * A step action of the expression lesson. Kind 0 builds the next row, kind 1 plays the reduction
 * of a row again, and any other kind removes every generated view (ids 1 to 999999) and starts
 * again from the first row.
 */
public final class EquationStepAction implements ActionCallback {
    public final OperationAnimator controller;
    public final AbstractReplayControlsBinding holder;
    public final int rowPos;
    public final String[] operands;
    public final int kind;

    public EquationStepAction(OperationAnimator controller, AbstractReplayControlsBinding holder, int rowPos, String[] operands, int kind) {
        this.controller = controller;
        this.holder = holder;
        this.rowPos = rowPos;
        this.operands = operands;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0:
                controller.buildOperatorRow(rowPos, holder, operands);
                break;
            case 1:
                controller.revealWord(rowPos, holder, operands);
                break;
            default:
                ConstraintLayout layout = holder.rootLayout;
                for (int i = layout.getChildCount() - 1; i >= 0; i--) {
                    int id = layout.getChildAt(i).getId();
                    if (id > 0 && id < 1000000) {
                        layout.removeViewAt(i);
                    }
                }
                controller.buildOperatorRow(rowPos, holder, operands);
                break;
        }
        OperationAnimator.hideControls(holder);
    }
}
