/*
 * Abstract binding for a row of four answer buttons inside a LinearLayout, holding the view
 * references and the two values AnswerButtonsBindingImpl turns into button labels. The constructor
 * only stores the views. It passes 0 to ViewDataBinding as the count of observed local fields, so
 * nothing here is watched for changes.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import app.model.AnswerChoices;

public abstract class AnswerButtonsBinding extends androidx.databinding.ViewDataBinding {

    public final LinearLayout buttonsLayout;
    public final Button answerButton1;
    public final Button answerButton2;
    public final Button answerButton3;
    public final Button answerButton4;

    public AnswerButtonsBinding(Object _bindingComponent, View _root, LinearLayout buttonsLayout, Button answerButton1, Button answerButton2, Button answerButton3, Button answerButton4) {
        super(_bindingComponent, _root, 0);
        this.buttonsLayout = buttonsLayout;
        this.answerButton1 = answerButton1;
        this.answerButton2 = answerButton2;
        this.answerButton3 = answerButton3;
        this.answerButton4 = answerButton4;
    }

    /**
     * Has no setter; AnswerButtonsBindingImpl.executeBindings() reads both fields only when bit
     * 1, 2 or 4 is pending.
     */
    public AnswerChoices answer;
    public Boolean indianNumerals;
}
