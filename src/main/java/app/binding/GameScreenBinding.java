/*
 * Abstract view holder for a screen with thirteen TextView fields and one ScrollView, with no
 * bound variables and no executeBindings() of its own. The constructor only copies each argument
 * into its final field and passes 0 observed local fields to ViewDataBinding. All thirteen text
 * parameters share one type, so passing them out of order still compiles and silently swaps
 * fields. The ScrollView parameter sits between text9 and text10.
 */
package app.binding;

import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

public abstract class GameScreenBinding extends androidx.databinding.ViewDataBinding {

    public final TextView text1;
    public final TextView text2;
    public final TextView text3;
    public final TextView text4;
    public final TextView text5;
    public final TextView text6;
    public final TextView text7;
    public final TextView text8;
    public final TextView text9;
    public final ScrollView scrollView;
    public final TextView text10;
    public final TextView text11;
    public final TextView text12;
    public final TextView text13;

    public GameScreenBinding(Object _bindingComponent, View _root, TextView text1, TextView text2, TextView text3, TextView text4, TextView text5, TextView text6, TextView text7, TextView text8, TextView text9, ScrollView scrollView, TextView text10, TextView text11, TextView text12, TextView text13) {
        super(_bindingComponent, _root, 0);
        this.text1 = text1;
        this.text2 = text2;
        this.text3 = text3;
        this.text4 = text4;
        this.text5 = text5;
        this.text6 = text6;
        this.text7 = text7;
        this.text8 = text8;
        this.text9 = text9;
        this.scrollView = scrollView;
        this.text10 = text10;
        this.text11 = text11;
        this.text12 = text12;
        this.text13 = text13;
    }
}
