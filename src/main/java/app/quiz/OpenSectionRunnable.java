package app.quiz;

import app.binding.AbstractGridMenuBinding;
import app.binding.AbstractMenuButtonsBinding;
import app.binding.MenuBinding;
import app.binding.MenuPanelBinding;
import app.binding.OperatorBinding;
import app.binding.SubtractionSectionsBinding;
import com.brarovel.brainymath.ui.MainActivity;

import data.GameState;

/**
 * Applies a section index to a menu binding chosen by kind. Kinds 0 to 4 each use their own
 * binding type, and any other kind uses OperatorBinding. The binding passed in must match the
 * kind, or the cast fails.
 */
public final class OpenSectionRunnable implements SectionAction {
    public final int kind;
    public final androidx.databinding.ViewDataBinding owner;
    public final int index;
    public final boolean resetFlag;

    public OpenSectionRunnable(androidx.databinding.ViewDataBinding binding, int i, boolean bl, int i2) {
        this.kind = i2;
        this.owner = binding;
        this.index = i;
        this.resetFlag = bl;
    }

    @Override
    public void perform() {
        int i = this.kind;
        boolean bl = this.resetFlag;
        int i2 = this.index;
        androidx.databinding.ViewDataBinding binding = this.owner;
        switch (i) {
            case 0: {
                int menuType = MainActivity.MENU_TYPE_MAIN;
                ((AbstractMenuButtonsBinding) binding).setIndex(i2);
                // When resetFlag is set, this menu's "sections changed" marker is cleared in both
                // the preferences editor and GameState, then saved. Without the flag, only the
                // selection changes.
                if (bl) {
                    GameState.editor.putBoolean("main_opened_sections_ch", false);
                    GameState.mainOpenedSectionsChecked = false;
                    GameState.save();
                    return;
                }
                return;
            }
            case 1: {
                int menuType = MainActivity.MENU_TYPE_MAIN;
                ((MenuPanelBinding) binding).setIndex(i2);
                if (bl) {
                    // Each kind has its own key and GameState flag. Keep each pair in step when
                    // changing either one.
                    GameState.editor.putBoolean("addition_opened_sections_ch", false);
                    GameState.additionOpenedSectionsChecked = false;
                    GameState.save();
                    return;
                }
                return;
            }
            case 2: {
                int menuType = MainActivity.MENU_TYPE_MAIN;
                ((SubtractionSectionsBinding) binding).setSelectedIndex(i2);
                if (bl) {
                    GameState.editor.putBoolean("subtraction_opened_sections_ch", false);
                    GameState.subtractionOpenedSectionsChecked = false;
                    GameState.save();
                    return;
                }
                return;
            }
            case 3: {
                int menuType = MainActivity.MENU_TYPE_MAIN;
                ((AbstractGridMenuBinding) binding).setIndex(i2);
                if (bl) {
                    GameState.editor.putBoolean("multiplication_opened_sections_ch", false);
                    GameState.multiplicationOpenedSectionsChecked = false;
                    GameState.save();
                    return;
                }
                return;
            }
            case 4: {
                int menuType = MainActivity.MENU_TYPE_MAIN;
                ((MenuBinding) binding).setSelection(i2);
                if (bl) {
                    GameState.editor.putBoolean("division_opened_sections_ch", false);
                    GameState.divisionOpenedSectionsChecked = false;
                    GameState.save();
                    return;
                }
                return;
            }
        }
        // Reached for any kind outside 0 to 4, including negative values.
        int menuType = MainActivity.MENU_TYPE_MAIN;
        ((OperatorBinding) binding).setSelection(i2);
        if (bl) {
            GameState.editor.putBoolean("expression_opened_sections_ch", false);
            GameState.expressionOpenedSectionsChecked = false;
            GameState.save();
            return;
        }
    }
}
