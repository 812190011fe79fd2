/*
 * Declares a settings card binding: a title and a GridLayout holding twelve included
 * TextBaseBinding items, plus a nullable Boolean variable. The constructor only stores the views,
 * and 12 is passed as the observed local field count. The parameter order does not follow field
 * order: title and card come after the sixth item and grid after the eighth, so subclasses must
 * pass arguments in exactly this sequence.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;
import androidx.gridlayout.widget.GridLayout;

public abstract class TablesSettingBaseBinding extends ViewDataBinding {
  /**
   * A boxed Boolean, so it may be null as well as true or false. No setter is declared in this
   * class.
   */
  public Boolean mIsEnabled;

  public final GridLayout mGrid;

  public final CardView mCard;

  public final TextView mTitle;

  public final TextBaseBinding mSecondItem;

  public final TextBaseBinding mSixthItem;

  public final TextBaseBinding mTenthItem;

  public final TextBaseBinding mFifthItem;

  public final TextBaseBinding mEleventhItem;

  public final TextBaseBinding mFourthItem;

  public final TextBaseBinding mNinthItem;

  public final TextBaseBinding mFirstItem;

  public final TextBaseBinding mSeventhItem;

  public final TextBaseBinding mTwelfthItem;

  public final TextBaseBinding mThirdItem;

  public final TextBaseBinding mEighthItem;

  /**
   * Each parameter is stored once in a final field. Nothing here checks for null or reads a value.
   */
  public TablesSettingBaseBinding(Object bindingComponent, View appView,
      TextBaseBinding firstItem, TextBaseBinding secondItem,
      TextBaseBinding thirdItem, TextBaseBinding fourthItem,
      TextBaseBinding fifthItem, TextBaseBinding sixthItem, TextView title,
      CardView card, TextBaseBinding seventhItem, TextBaseBinding eighthItem,
      GridLayout grid, TextBaseBinding ninthItem, TextBaseBinding tenthItem,
      TextBaseBinding eleventhItem, TextBaseBinding twelfthItem) {
    super(bindingComponent, appView, 12);
    this.mFirstItem = firstItem;
    this.mSecondItem = secondItem;
    this.mThirdItem = thirdItem;
    this.mFourthItem = fourthItem;
    this.mFifthItem = fifthItem;
    this.mSixthItem = sixthItem;
    this.mTitle = title;
    this.mCard = card;
    this.mSeventhItem = seventhItem;
    this.mEighthItem = eighthItem;
    this.mGrid = grid;
    this.mNinthItem = ninthItem;
    this.mTenthItem = tenthItem;
    this.mEleventhItem = eleventhItem;
    this.mTwelfthItem = twelfthItem;
  }
}
