/*
 * Turns values from RxJava streams into changes on a QuestionActivity: the fixed type of each
 * QuizEventHandler picks one branch of accept, and that branch casts the value to what it expects
 * (String[], Integer, Integer[], Boolean, Long, AnswerChoices or TrueFalseStatement), so a
 * mismatch throws ClassCastException. Branches build question views, mark right and wrong answer
 * buttons and run the score animation. Score branches 1 and 5 subscribe new handlers of type 9 and
 * 12 to an interval stream, whose ticks return through accept. Shared state lives on the activity
 * and its bindings, notably questionText, answerIds, level and binding.endColor; answer branches
 * set endColor before score branches read it.
 */
package app.quiz;

import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.TransitionDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.TextView;

import text.TextBindingAdapter;
import colors.ColorResolver;
import io.reactivex.rxjava3.disposables.Disposable;
import app.font.FontLoader;
import errors.ErrorHandler;
import androidx.constraintlayout.widget.ConstraintSet;
import app.model.AnswerChoices;
import app.model.TrueFalseStatement;
import io.reactivex.rxjava3.functions.Consumer;
import io.reactivex.rxjava3.core.Observable;
import check.AnswerChecker;

import com.brarovel.brainymath.R;
import com.brarovel.brainymath.ui.ProgressWrongRight;
import com.brarovel.brainymath.ui.QuestionActivity;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;

// Handles the events of a QuestionActivity; type selects which event is handled.
public final class QuizEventHandler implements Consumer<Object>
{
    /**
     * Fixed at construction and read once per accept call to pick a branch. Values 0 to 11 have
     * their own cases. Any other value, such as the 12 that case 5 passes to its tick handler,
     * falls into the default branch.
     */
    public final int type;
    /**
     * The handler keeps no state of its own. Every branch reads and writes fields and bindings of
     * this activity, so several handlers made for the same activity act on one shared set of
     * views.
     */
    public final QuestionActivity activity;

    /**
     * Cases 1 and 5 also build handlers this way, with types 9 and 12, to receive the
     * score-counting ticks they start.
     */
    public QuizEventHandler(QuestionActivity activity, int type)
    {
        this.type = type;
        this.activity = activity;
    }

    // Builds the column layout of a multiplication, or the rows of an addition/subtraction.
    private final void onColumnEquation(Object value)
    {
        // Needs a String[]. Two or more parts mean equation data. Zero or one part takes the final
        // else branch and counts as a wrong answer.
        String[] equation = (String[])value;
        QuestionActivity activityRef = activity;

        // if there is equation data
        if(equation.length > 1)
        {
            //hide start text
            activityRef.binding.messageText.setVisibility(4);
            // operationType 3 builds the multiplication grid. Any other value takes the
            // addition/subtraction branch, where 1 and 2 choose the sign. sign starts as "+ " and
            // changes only for subtraction.
            int operation = activityRef.operationType;
            String sign = "+ ";
            // multiplication
            if(operation == 3)
            {
                // middle follows the part count. With 4 parts, middle is 1 and the text is
                // equation[1] X equation[2] = equation[3]. With 7 parts it is [2] X [3] = [6], and
                // with 9 parts [3] X [4] = [8], matching topIndex below.
                int middle = equation.length / 2 - 1;
                activityRef.questionText = equation[middle] + " X " + equation[middle + 1] + " = " + equation[equation.length - 1];
                Arrays.toString(equation);
                // position of the multiplicand depends on the number of equation parts
                int topIndex;
                // The parts are laid out as carry strings, then the multiplicand, the multiplier,
                // one partial product per multiplier digit and the total. With 4 parts: [carries,
                // top, bottom, product]. With 7 parts: [carries2, carries, top, bottom, p0, p1,
                // total]. With 9 parts, carries3 and p2 are added. Any other count gives topIndex
                // 0.
                if(equation.length == 4)
                {
                    topIndex = 1;
                }
                else if(equation.length == 7)
                {
                    topIndex = 2;
                }
                else if(equation.length == 9)
                {
                    topIndex = 3;
                }
                else
                {
                    topIndex = 0;
                }
                // The raw operand strings are kept as view tags on the two rows, apart from the
                // formatted text shown in them.
                activityRef.columnBinding.topRow.setTag(equation[topIndex]);
                int bottomIndex = topIndex + 1;
                activityRef.columnBinding.multiplierRow.setTag(equation[bottomIndex]);
                // answerIds restarts empty for each multiplication, so ids gathered for the
                // previous question do not carry over.
                activityRef.answerIds.clear();
                String top = equation[topIndex];
                String bottom = equation[bottomIndex];
                // padding is the number of spaces that right-align the multiplier under the
                // multiplicand. For top "123" and bottom "45", padding is 1, so bottomText is "×"
                // + " " + " " + "45". When padding is zero or negative, the text is just "× 45".
                int padding = top.length() - bottom.length();
                Typeface typeface = FontLoader.getFont(activityRef, R.font.my_font1);
                int productCells;
                int previousDigits;
                // reuse the cells of the previous question if there are any
                if(activityRef.columnBinding.topRow.getChildCount() > 0)
                {
                    // The previous question's text tells which rows already exist. productCells
                    // becomes non-zero here only if the old multiplicand text was non-empty, and
                    // it serves as a flag until it is reread at productRow. previousDigits counts
                    // the digits in the old multiplier text: "×  45" gives 2.
                    String previousTop = ((TextView)activityRef.columnBinding.topRow.getChildAt(0)).getText().toString();
                    String previousBottom = ((TextView)activityRef.columnBinding.multiplierRow.getChildAt(0)).getText().toString();
                    productCells = previousTop.length();
                    previousDigits = 0;
                    for(int i = 0; i < previousBottom.length(); ++i)
                    {
                        if(Character.isDigit(previousBottom.charAt(i)))
                        {
                            ++previousDigits;
                        }
                    }
                }
                else
                {
                    // Nothing shown yet: every counter below starts at zero, so the loops create
                    // all needed cells.
                    previousDigits = 1;
                    productCells = 0;
                }
                // right-align the multiplier under the multiplicand
                String bottomText = (padding > 0 ? "\u00d7" + new String(new char[padding]).replace("\0", " ") : "\u00d7") + " " + bottom;
                ((TextView)activityRef.columnBinding.multiplierRow.getChildAt(0)).setText(AnswerChecker.formatText(bottomText, activityRef.rtl));
                ((TextView)activityRef.columnBinding.multiplierRow.getChildAt(0)).setTypeface(typeface);
                ((TextView)activityRef.columnBinding.multiplierRow.getChildAt(0)).setTextSize(2, 30.0F);
                // Cell 100 holds the whole multiplicand as a single TextView. It is created on
                // first use and retexted after that.
                if(activityRef.columnBinding.grid.findViewById(100) == null)
                {
                    TextView cell = new TextView(activityRef);
                    QuestionActivity.setupCell(cell, 100, typeface);
                    cell.setText(AnswerChecker.formatText(top, activityRef.rtl));
                    activityRef.columnBinding.topRow.addView(cell);
                }
                else
                {
                    ((TextView)activityRef.columnBinding.grid.findViewById(100)).setText(AnswerChecker.formatText(top, activityRef.rtl));
                }
                // The multiplier length selects the layout: 1 digit hides the extra rows, 2 digits
                // adds rows 101, 103 and 104, and 3 digits also adds rows 99 and 102.
                int bottomLength = bottom.length();
                int sumCells;
                int totalCells;
                int carryCells;
                int carry2Cells;
                int carry3Cells;
                int sum2Cells;
                // The counters start at each row's present child count, so the creation loops
                // below add only the missing cells. Rows 101, 104 and carryRow2 are read when the
                // previous multiplier had at least two digits, and rows 102 and 99 when it had at
                // least three, because the two- and three-digit branches below create them.
                if(productCells != 0)
                {
                    carryCells = activityRef.columnBinding.carryRow.getChildCount();
                    if(previousDigits > 1)
                    {
                        sumCells = ((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).getChildCount();
                        carry2Cells = activityRef.columnBinding.carryRow2.getChildCount();
                        totalCells = ((LinearLayout)activityRef.columnBinding.grid.findViewById(104)).getChildCount();
                    }
                    else
                    {
                        carry2Cells = 0;
                        sumCells = 0;
                        totalCells = 0;
                    }
                    if(previousDigits > 2)
                    {
                        sum2Cells = ((LinearLayout)activityRef.columnBinding.grid.findViewById(102)).getChildCount();
                        carry3Cells = ((LinearLayout)activityRef.columnBinding.grid.findViewById(99)).getChildCount();
                    }
                    else
                    {
                        carry3Cells = 0;
                        sum2Cells = 0;
                    }
                    // From here productCells holds the real productRow size, no longer the old
                    // multiplicand length.
                    productCells = activityRef.columnBinding.productRow.getChildCount();
                }
                else
                {
                    carryCells = 0;
                    carry3Cells = 0;
                    carry2Cells = 0;
                    sumCells = 0;
                    totalCells = 0;
                    sum2Cells = 0;
                }
                // New cells go in at index 0, so ids grow from right to left: base+0 is the units
                // column and base+k is the k-th column from the right. For top "47", carryRow gets
                // 16000–16001 and productRow gets 5000–5002. The product row has one more cell
                // because a product can have one more digit.
                for(; carryCells < top.length(); ++carryCells)
                {
                    TextView cell = new TextView(activityRef);
                    QuestionActivity.setupCell(cell, carryCells + 16000, typeface);
                    activityRef.columnBinding.carryRow.addView(cell, 0);
                }
                for(; productCells < top.length() + 1; ++productCells)
                {
                    TextView cell = new TextView(activityRef);
                    QuestionActivity.setupCell(cell, productCells + 5000, typeface);
                    activityRef.columnBinding.productRow.addView(cell, 0);
                }
                // one digit multiplier: no partial sums
                if(bottomLength == 1)
                {
                    // A one-digit multiplier needs no partial sums. Any extra rows left by earlier
                    // questions are hidden (GONE) rather than removed, so a later multi-digit
                    // question can show them again.
                    if(activityRef.columnBinding.grid.findViewById(102) != null)
                    {
                        activityRef.columnBinding.grid.findViewById(102).setVisibility(8);
                    }
                    if(activityRef.columnBinding.grid.findViewById(99) != null)
                    {
                        activityRef.columnBinding.grid.findViewById(99).setVisibility(8);
                    }
                    if(activityRef.columnBinding.grid.findViewById(103) != null)
                    {
                        activityRef.columnBinding.grid.findViewById(103).setVisibility(8);
                    }
                    if(activityRef.columnBinding.grid.findViewById(104) != null)
                    {
                        activityRef.columnBinding.grid.findViewById(104).setVisibility(8);
                    }
                    if(activityRef.columnBinding.grid.findViewById(101) != null)
                    {
                        activityRef.columnBinding.grid.findViewById(101).setVisibility(8);
                    }
                }
                // two digit multiplier
                else if(bottomLength == 2)
                {
                    // Two digits: the third-row views 102 and 99 are hidden. The second
                    // partial-product row 101, divider 103 and total row 104 are created in that
                    // order at the grid's end, or made visible again.
                    if(activityRef.columnBinding.grid.findViewById(102) != null)
                    {
                        activityRef.columnBinding.grid.findViewById(102).setVisibility(8);
                    }
                    if(activityRef.columnBinding.grid.findViewById(99) != null)
                    {
                        activityRef.columnBinding.grid.findViewById(99).setVisibility(8);
                    }
                    if(activityRef.columnBinding.grid.findViewById(101) == null)
                    {
                        View row = new LinearLayout(activityRef);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        row.setId(101);
                        activityRef.columnBinding.grid.addView(row, params);
                    }
                    else
                    {
                        activityRef.columnBinding.grid.findViewById(101).setVisibility(0);
                    }
                    if(activityRef.columnBinding.grid.findViewById(103) == null)
                    {
                        View divider = new View(activityRef);
                        // The divider is MATCH_PARENT wide and 2 px tall, with a fixed colour.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 2);
                        divider.setBackgroundColor(-5592406);
                        divider.setId(103);
                        activityRef.columnBinding.grid.addView(divider, params);
                    }
                    else
                    {
                        activityRef.columnBinding.grid.findViewById(103).setVisibility(0);
                    }
                    if(activityRef.columnBinding.grid.findViewById(104) == null)
                    {
                        View row = new LinearLayout(activityRef);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        row.setId(104);
                        activityRef.columnBinding.grid.addView(row, params);
                    }
                    else
                    {
                        activityRef.columnBinding.grid.findViewById(104).setVisibility(0);
                    }
                    // Unlike the carryRow loop, these loops skip ids already present in the grid,
                    // so a counter that starts below the real child count adds no duplicate cells.
                    for(; carry2Cells < top.length(); ++carry2Cells)
                    {
                        int cellId = carry2Cells + 15000;
                        if(activityRef.columnBinding.grid.findViewById(cellId) == null)
                        {
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, cellId, typeface);
                            activityRef.columnBinding.carryRow2.addView(cell, 0);
                        }
                    }
                    // Row 101 needs top.length()+2 cells. The second partial product is shifted
                    // one column left and can be one digit longer than the multiplicand.
                    for(; sumCells < top.length() + 2; ++sumCells)
                    {
                        int cellId = sumCells + 6000;
                        if(activityRef.columnBinding.grid.findViewById(cellId) == null)
                        {
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, cellId, typeface);
                            ((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).addView(cell, 0);
                        }
                    }
                    // The total row has cells from id 10000, top.length()+2 of them. For 47 × 58 =
                    // 2726 that gives four cells, 10000–10003.
                    for(; totalCells < top.length() + 2; ++totalCells)
                    {
                        int cellId = totalCells + 10000;
                        if(activityRef.columnBinding.grid.findViewById(cellId) == null)
                        {
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, cellId, typeface);
                            ((LinearLayout)activityRef.columnBinding.grid.findViewById(104)).addView(cell, 0);
                        }
                    }
                }
                // three digit multiplier
                else if(bottomLength == 3)
                {
                    // Row 99 is inserted at grid index 0, above all other rows, to hold the third
                    // carry row, with cells from id 14000.
                    if(activityRef.columnBinding.grid.findViewById(99) == null)
                    {
                        View row = new LinearLayout(activityRef);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        row.setId(99);
                        activityRef.columnBinding.grid.addView(row, 0, params);
                    }
                    else
                    {
                        activityRef.columnBinding.grid.findViewById(99).setVisibility(0);
                    }
                    if(activityRef.columnBinding.grid.findViewById(101) == null)
                    {
                        View row = new LinearLayout(activityRef);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        row.setId(101);
                        activityRef.columnBinding.grid.addView(row, params);
                    }
                    else
                    {
                        activityRef.columnBinding.grid.findViewById(101).setVisibility(0);
                    }
                    // On a grid built for the first time, row 102 is appended before the divider
                    // and total row are created below it. On a grid that already has them, it is
                    // inserted two from the end. In both cases the order ends 101, 102, 103, 104.
                    if(activityRef.columnBinding.grid.findViewById(102) == null)
                    {
                        View row = new LinearLayout(activityRef);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        row.setId(102);
                        if(activityRef.columnBinding.grid.findViewById(103) == null)
                        {
                            activityRef.columnBinding.grid.addView(row, params);
                        }
                        else
                        {
                            // place it above the divider and the total row
                            ViewGroup group = activityRef.columnBinding.grid;
                            group.addView(row, group.getChildCount() - 2, params);
                        }
                    }
                    else
                    {
                        activityRef.columnBinding.grid.findViewById(102).setVisibility(0);
                    }
                    if(activityRef.columnBinding.grid.findViewById(103) == null)
                    {
                        View divider = new View(activityRef);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-1, 2);
                        divider.setBackgroundColor(-5592406);
                        divider.setId(103);
                        activityRef.columnBinding.grid.addView(divider, params);
                    }
                    else
                    {
                        activityRef.columnBinding.grid.findViewById(103).setVisibility(0);
                    }
                    if(activityRef.columnBinding.grid.findViewById(104) == null)
                    {
                        View row = new LinearLayout(activityRef);
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(-2, -2);
                        row.setId(104);
                        activityRef.columnBinding.grid.addView(row, params);
                    }
                    else
                    {
                        activityRef.columnBinding.grid.findViewById(104).setVisibility(0);
                    }
                    for(; carry2Cells < top.length(); ++carry2Cells)
                    {
                        int cellId = carry2Cells + 15000;
                        if(activityRef.columnBinding.grid.findViewById(cellId) == null)
                        {
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, cellId, typeface);
                            activityRef.columnBinding.carryRow2.addView(cell, 0);
                        }
                    }
                    // The third carry row needs one cell per multiplicand digit, with ids from
                    // 14000.
                    for(; carry3Cells < top.length(); ++carry3Cells)
                    {
                        int cellId = carry3Cells + 14000;
                        if(activityRef.columnBinding.grid.findViewById(cellId) == null)
                        {
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, cellId, typeface);
                            ((LinearLayout)activityRef.columnBinding.grid.findViewById(99)).addView(cell, 0);
                        }
                    }
                    for(; sumCells < top.length() + 2; ++sumCells)
                    {
                        int cellId = sumCells + 6000;
                        if(activityRef.columnBinding.grid.findViewById(cellId) == null)
                        {
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, cellId, typeface);
                            ((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).addView(cell, 0);
                        }
                    }
                    // The third partial product is shifted two columns, so row 102 needs
                    // top.length()+3 cells, with ids from 7000. The total row below grows to
                    // match.
                    for(; sum2Cells < top.length() + 3; ++sum2Cells)
                    {
                        int cellId = sum2Cells + 7000;
                        if(activityRef.columnBinding.grid.findViewById(cellId) == null)
                        {
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, cellId, typeface);
                            ((LinearLayout)activityRef.columnBinding.grid.findViewById(102)).addView(cell, 0);
                        }
                    }
                    for(; totalCells < top.length() + 3; ++totalCells)
                    {
                        int cellId = totalCells + 10000;
                        if(activityRef.columnBinding.grid.findViewById(cellId) == null)
                        {
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, cellId, typeface);
                            ((LinearLayout)activityRef.columnBinding.grid.findViewById(104)).addView(cell, 0);
                        }
                    }
                }
                // fill the partial products and their carries, one multiplier digit at a time
                for(int digit = 0; digit < equation[bottomIndex].length(); ++digit)
                {
                    // Each multiplier digit writes its own band of ids. Digit 0 writes products in
                    // 5000+ (productRow) and carries in 16000+ (carryRow). Digit 1 uses 6000+ (row
                    // 101) and 15000+ (carryRow2). Digit 2 uses 7000+ (row 102) and 14000+ (row
                    // 99). The rightmost carry cell is blanked, since no carry enters a units
                    // column.
                    int rowOffset = digit * 1000;
                    int carryId = 16000 - rowOffset;
                    ((TextView)activityRef.columnBinding.grid.findViewById(carryId)).setText(" ");
                    // The columns a partial product is shifted past get placeholder zeros: cell
                    // 6000 for the second digit, and cells 7000 and 7001 for the third.
                    if(digit == 1)
                    {
                        activityRef.setCellText("0", 6000);
                    }
                    if(digit == 2)
                    {
                        activityRef.setCellText("0", 7000);
                        activityRef.setCellText("0", 7001);
                    }
                    // column runs from digit to digit+len−1, which shifts each partial product
                    // left by its digit index. Product digits are read from the right: column c
                    // takes product.charAt(length − c − 1). For 47 × 8 with product "376", column
                    // 0 writes '6' to 5000 and column 1 writes '7' to 5001.
                    for(int column = digit; column < equation[topIndex].length() + digit; ++column)
                    {
                        int cellId = rowOffset + 5000 + column;
                        int productIndex = topIndex + 2 + digit;
                        String product = equation[productIndex];
                        activityRef.setCellText(String.valueOf(product.charAt(product.length() - column - 1)), cellId);
                        // For every column except the last, the carry above the next column goes
                        // to cell carryId + (column − digit) + 1. It is read from the carry string
                        // at length − (column − digit) − 2. A space means no carry, and control
                        // falls through to clearCell on that carry cell.
                        if(column - digit < equation[topIndex].length() - 1)
                        {
                            cellId = carryId + column - digit + 1;
                            int carryIndex = topIndex - 1 - digit;
                            String carries = equation[carryIndex];
                            if(!String.valueOf(carries.charAt(carries.length() - column + digit - 2)).equals(" "))
                            {
                                activityRef.setCellText(String.valueOf(equation[carryIndex].charAt(equation[carryIndex].length() - column + digit - 2)), cellId);
                                continue;
                            }
                        }
                        else
                        {
                            // At the last column, cellId moves one cell further left. remaining ==
                            // 1 means the product has exactly one more leading digit, and that
                            // digit is written there. For "376", remaining is 3 − 1 − 1 = 1, so
                            // 5002 gets '3'. For 47 × 2 = "94", remaining is 0 and 5002 is
                            // cleared.
                            int remaining = equation[productIndex].length() - column - 1;
                            ++cellId;
                            if(remaining == 1)
                            {
                                activityRef.setCellText(String.valueOf(equation[productIndex].charAt(0)), cellId);
                                continue;
                            }
                        }
                        activityRef.clearCell(cellId);
                    }
                }
                // A total exists only with 7 or 9 parts. Its digits are written from the right
                // into 10000 upward, and the spare leftmost cells are cleared. For 123 × 45 = 5535
                // in a five-cell row, 10000–10003 get digits and child 0, id 10004, is cleared.
                if(equation.length > 5)
                {
                    for(int i = 0; i < equation[equation.length - 1].length(); ++i)
                    {
                        activityRef.setCellText(String.valueOf(equation[equation.length - 1].charAt(equation[equation.length - 1].length() - i - 1)), i + 10000);
                    }
                    int unusedTotals = ((LinearLayout)activityRef.columnBinding.grid.findViewById(104)).getChildCount() - equation[equation.length - 1].length();
                    for(int i = 0; i < unusedTotals; ++i)
                    {
                        activityRef.clearCell(((LinearLayout)activityRef.columnBinding.grid.findViewById(104)).getChildAt(i).getId());
                    }
                }
                // clear the cells that are not needed by this question
                int unusedCarries = activityRef.columnBinding.carryRow.getChildCount() - equation[topIndex - 1].length();
                // Index 0 is the leftmost, highest-id cell, so clearing the first (row size −
                // string length) children blanks the columns this question does not use, such as
                // leftovers from a longer earlier multiplicand.
                for(int i = 0; i < unusedCarries; ++i)
                {
                    activityRef.clearCell(activityRef.columnBinding.carryRow.getChildAt(i).getId());
                }
                // The product row is trimmed the same way against the first partial product's
                // length.
                int unusedProducts = activityRef.columnBinding.productRow.getChildCount() - equation[topIndex + 2].length();
                for(int i = 0; i < unusedProducts; ++i)
                {
                    activityRef.clearCell(activityRef.columnBinding.productRow.getChildAt(i).getId());
                }
                // A single-digit question blanks every cell of carryRow2, and of row 99 if it
                // exists. This removes digits a previous multi-digit question left there.
                if(equation.length == 4)
                {
                    for(int i = 0; i < activityRef.columnBinding.carryRow2.getChildCount(); ++i)
                    {
                        activityRef.clearCell(activityRef.columnBinding.carryRow2.getChildAt(i).getId());
                    }
                    if(activityRef.columnBinding.grid.findViewById(99) != null)
                    {
                        for(int i = 0; i < ((LinearLayout)activityRef.columnBinding.grid.findViewById(99)).getChildCount(); ++i)
                        {
                            activityRef.clearCell(((LinearLayout)activityRef.columnBinding.grid.findViewById(99)).getChildAt(i).getId());
                        }
                    }
                }
                // With 7 or 9 parts, carryRow2 is trimmed against the second carry string, and row
                // 101 against the second partial product.
                if(equation.length > 4)
                {
                    int unusedCarries2 = activityRef.columnBinding.carryRow2.getChildCount() - equation[topIndex - 2].length();
                    for(int i = 0; i < unusedCarries2; ++i)
                    {
                        activityRef.clearCell(activityRef.columnBinding.carryRow2.getChildAt(i).getId());
                    }
                    int unusedSums = ((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).getChildCount() - equation[topIndex + 3].length();
                    for(int i = 0; i < unusedSums; ++i)
                    {
                        activityRef.clearCell(((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).getChildAt(i).getId());
                    }
                    // With 5 to 7 parts, the leftmost cell of row 101 gets "+ ". If no spare cell
                    // is left (unusedSums ≤ 0), a bold cell is first added at the left with the
                    // next id. For example, a four-cell row holding "2350" gets new cell 6004.
                    if(equation.length < 8)
                    {
                        // make room for the plus sign
                        if(unusedSums <= 0)
                        {
                            Typeface boldTypeface = FontLoader.getFont(activityRef, R.font.b612mono_bold);
                            TextView cell = new TextView(activityRef);
                            QuestionActivity.setupCell(cell, ((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).getChildCount() + 6000, boldTypeface);
                            ((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).addView(cell, 0);
                        }
                        ((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).getChildCount();
                        ((TextView)((LinearLayout)activityRef.columnBinding.grid.findViewById(101)).getChildAt(0)).setText("+ ");
                    }
                }
                // Nine parts: row 99 is trimmed against the third carry string, and row 102
                // against the third partial product. Row 102 then gets its own "+ " cell in the
                // same way, with ids continuing from 7000.
                if(equation.length > 7)
                {
                    int unusedCarries3 = ((LinearLayout)activityRef.columnBinding.grid.findViewById(99)).getChildCount() - equation[topIndex - 3].length();
                    for(int i = 0; i < unusedCarries3; ++i)
                    {
                        activityRef.clearCell(((LinearLayout)activityRef.columnBinding.grid.findViewById(99)).getChildAt(i).getId());
                    }
                    int unusedSums2 = ((LinearLayout)activityRef.columnBinding.grid.findViewById(102)).getChildCount() - equation[topIndex + 4].length();
                    for(int i = 0; i < unusedSums2; ++i)
                    {
                        activityRef.clearCell(((LinearLayout)activityRef.columnBinding.grid.findViewById(102)).getChildAt(i).getId());
                    }
                    // make room for the plus sign
                    if(unusedSums2 <= 0)
                    {
                        Typeface boldTypeface = FontLoader.getFont(activityRef, R.font.b612mono_bold);
                        TextView cell = new TextView(activityRef);
                        QuestionActivity.setupCell(cell, ((LinearLayout)activityRef.columnBinding.grid.findViewById(102)).getChildCount() + 7000, boldTypeface);
                        ((LinearLayout)activityRef.columnBinding.grid.findViewById(102)).addView(cell, 0);
                    }
                    ((TextView)((LinearLayout)activityRef.columnBinding.grid.findViewById(102)).getChildAt(0)).setText("+ ");
                }
                // Called after every cell text is final, then selection moves to position 0.
                QuestionActivity.updateRow(activityRef.columnBinding.carryRow);
                QuestionActivity.updateRow(activityRef.columnBinding.carryRow2);
                activityRef.moveSelection(0);
            }
            // addition or subtraction, digits are stored reversed
            else
            {
                // Addition and subtraction parts are stored with their digits reversed, and the
                // last three parts are the operands and the result. ["321", "54", "861"] gives the
                // text "123 + 45 = 168".
                if(operation == 1)
                {
                    int first = equation.length - 3;
                    activityRef.questionText = new StringBuilder(equation[first]).reverse() + " + " + new StringBuilder(equation[first + 1]).reverse() + " = " + new StringBuilder(equation[first + 2]).reverse();
                }
                else if(operation == 2)
                {
                    int first = equation.length - 3;
                    activityRef.questionText = new StringBuilder(equation[first]).reverse() + " - " + new StringBuilder(equation[first + 1]).reverse() + " = " + new StringBuilder(equation[first + 2]).reverse();
                }
                // The operator sign lives in the first multiplierRow cell. An operationType other
                // than 1 or 2 leaves that cell's text as it was.
                int currentOperation = activityRef.operationType;
                if(currentOperation == 1)
                {
                    ((TextView)activityRef.columnBinding.multiplierRow.getChildAt(0)).setText(sign);
                }
                else if(currentOperation == 2)
                {
                    sign = "- ";
                    ((TextView)activityRef.columnBinding.multiplierRow.getChildAt(0)).setText(sign);
                }
                // Cells left by an earlier question stay in place with empty text, so
                // showColumnEquation starts from blank rows. The first multiplier cell keeps its
                // sign.
                for(int i = 0; i < activityRef.columnBinding.carryRow2.getChildCount(); ++i)
                {
                    ((TextView)activityRef.columnBinding.carryRow2.getChildAt(i)).setText("");
                }
                for(int i = 0; i < activityRef.columnBinding.carryRow.getChildCount(); ++i)
                {
                    ((TextView)activityRef.columnBinding.carryRow.getChildAt(i)).setText("");
                }
                for(int i = 0; i < activityRef.columnBinding.topRow.getChildCount(); ++i)
                {
                    ((TextView)activityRef.columnBinding.topRow.getChildAt(i)).setText("");
                }
                // the first cell keeps the operator sign
                for(int i = 1; i < activityRef.columnBinding.multiplierRow.getChildCount(); ++i)
                {
                    ((TextView)activityRef.columnBinding.multiplierRow.getChildAt(i)).setText("");
                }
                for(int i = 0; i < activityRef.columnBinding.productRow.getChildCount(); ++i)
                {
                    ((TextView)activityRef.columnBinding.productRow.getChildAt(i)).setText("");
                }
                // A shadow radius of 0 removes any shadow layer on the title. The null check skips
                // this when the binding has no titleText.
                TextView equationText = activityRef.binding.titleText;
                if(equationText != null)
                {
                    equationText.setShadowLayer(0.0F, 0.0F, 0.0F, 0);
                }
                //show question and answer button positions
                activityRef.showColumnEquation(equation);
            }
        }
        // if there is no equation data, result is wrong
        else
        {
            // Fewer than two parts counts as a wrong answer.
            activityRef.onAnswerWrong();
        }
    }

    /**
     * Dispatches on type. The cast inside each case fixes which value the subscribing stream must
     * emit.
     */
    @Override
    public final void accept(Object value)
    {
        switch(type)
        {
            // Receives Long ticks from the interval stream started by case 5, whose handlers have
            // type 12, and also any other type with no case. The interval emits on an RxJava
            // computation thread, so the work is posted to bestText's UI thread as a DelayedAction
            // with mode 1.
            default:
            {
                QuestionActivity activityRef = activity;

                // read milliseconds from last event
                Long milliseconds = (Long)value;

                activityRef.binding.bestText.post(new DelayedAction(activityRef, milliseconds, 1));
                break;
            }
            case 11:
            {
                QuestionActivity activityRef = activity;
                // Integer codes: 0 means the first button was wrong, 1 means the second button was
                // wrong, and any other value means the answer is right.
                Integer ans = (Integer)value;

                // wrong answer on the first button
                if(ans.intValue() == 0)
                {
                    QuestionActivity.setButtonColor(activityRef.trueFalseBinding.firstButton, activityRef.getResources().getString(R.string.wrong_answer_color));

                    activityRef.trueFalseBinding.firstButton.setClickable(false);
                    TextBindingAdapter.playSound(R.raw.sadness_1);
                }
                // wrong answer on the second button
                else if(ans.intValue() == 1)
                {
                    QuestionActivity.setButtonColor(activityRef.trueFalseBinding.secondButton, activityRef.getResources().getString(R.string.wrong_answer_color));

                    activityRef.trueFalseBinding.secondButton.setClickable(false);
                    TextBindingAdapter.playSound(R.raw.sadness_1);
                }
                // right answer
                else
                {
                    // When trueFalseBinding.lifecycleOwner.isCorrect is true, the second button is
                    // coloured as the right one; otherwise the first is. Its id goes to endColor.
                    if(activityRef.trueFalseBinding.lifecycleOwner.isCorrect)
                    {
                        String rightColor = activityRef.getResources().getString(R.string.right_answer_color);
                        QuestionActivity.setButtonColor(activityRef.trueFalseBinding.secondButton, rightColor);

                        //save answer's reference id
                        activityRef.binding.endColor = activityRef.trueFalseBinding.secondButton.getId();
                    }
                    else
                    {
                        String rightColor = activityRef.getResources().getString(R.string.right_answer_color);
                        QuestionActivity.setButtonColor(activityRef.trueFalseBinding.firstButton, rightColor);

                        //save answer's reference id
                        activityRef.binding.endColor = activityRef.trueFalseBinding.firstButton.getId();
                    }
                    //disable other buttons
                    activity.trueFalseBinding.firstButton.setClickable(false);
                    // Both buttons are disabled, the right one included, so no further taps arrive
                    // during the score animation.
                    activity.trueFalseBinding.secondButton.setClickable(false);

                    // endColor must be set before onAnswerRight, because the score popup of case
                    // 1 is positioned from the view with that id.
                    activity.onAnswerRight();
                }
                break;
            }
            case 10:
            {
                QuestionActivity activityRef = activity;
                // Needs a String[] of at least three parts when it has data: the two operands and
                // the result.
                String[] equation = (String[])value;

                if(equation.length > 1)
                {
                    // operationType 1 or 2 fixes the sign. Otherwise the sign comes from comparing
                    // the numbers: ["7","5","12"] shows "7 + 5 = ?" because 12 > 7, and
                    // ["7","5","2"] shows "7 - 5 = ?". A non-numeric part makes parseInt throw
                    // NumberFormatException.
                    if(activityRef.operationType == 1)
                    {
                        activityRef.questionText = (equation[0] + " + " + equation[1] + " = ?");
                    }
                    else if(activityRef.operationType == 2)
                    {
                        activityRef.questionText = (equation[0] + " - " + equation[1] + " = ?");
                    }
                    else if(Integer.parseInt(equation[2]) > Integer.parseInt(equation[0]))
                    {
                        activityRef.questionText = (equation[0] + " + " + equation[1] + " = ?");
                    }
                    else
                    {
                        activityRef.questionText = (equation[0] + " - " + equation[1] + " = ?");
                    }
                    Arrays.toString(equation);
                    activityRef.showEquation(equation);
                }
                // if there is no equation data, result is wrong
                else
                {
                    //animate
                    activityRef.resetCellStyle(activityRef.binding.titleText);

                    // On no equation data, the title style is reset and timeText takes the
                    // wrong-answer colour. It then shows the right answer assembled below, at full
                    // alpha and with the wrong-answer animation.
                    activityRef.binding.timeText.setTextColor(ColorResolver.resolve(activityRef.getApplicationContext(), R.color.survival_result_text_effect_wrong));
                    String rightAnswer = "";
                    // The correct answer is rebuilt by joining, in stored order, the right digits
                    // kept under right_answer_key on the views listed in answerIds. Every id must
                    // resolve to a TextView in binding.contentLayout.
                    int c = 0;
                    //show the right digits of the answer cells
                    for(; c < activityRef.answerIds.size(); ++c)
                    {
                        // Each tag under right_answer_key must be non-null, since toString is
                        // called on it.
                        TextView element = (TextView)activityRef.binding.contentLayout.findViewById((Integer)activityRef.answerIds.get(c));
                        rightAnswer += element.getTag(R.id.right_answer_key).toString();
                    }
                    activityRef.binding.timeText.setText(AnswerChecker.formatText(rightAnswer, activityRef.rtl));
                    activityRef.binding.timeText.setAlpha(1.0F);
                    activityRef.binding.timeText.startAnimation(AnimationUtils.loadAnimation(activityRef, R.anim.wrong_answer_animation));
                }
                break;
            }
            case 9:
            {
                QuestionActivity activityRef = activity;

                // read milliseconds from last event
                Long milliseconds = (Long)value;

                // Receives the Long ticks of the interval stream started by case 1, and posts them
                // to the UI thread as a DelayedAction with mode 0.
                activityRef.binding.bestText.post(new DelayedAction(activityRef, milliseconds, 0));
                break;
            }
            case 8:
            {
                QuestionActivity activityRef = activity;
                // Parts after the first are question pieces. question[0] holds the letters that
                // fill the blanks.
                String[] question = (String[])value;

                if(question.length > 1)
                {
                    // Reads parts 1 to 5, so a question with data needs at least six parts.
                    activityRef.questionText = (question[1] + question[2] + question[3] + question[4] + question[5]);
                    //clear keyboard button dictionary
                    activityRef.answerIds.clear();
                    //get number start index
                    int questionStart = 0;

                    // For gameCode 53 or 54, part 0 is skipped. Otherwise part 0 is also laid out
                    // as a piece, as a blank or as a number.
                    if(activityRef.gameCode == 53 || activityRef.gameCode == 54)
                    {
                        questionStart = 1;
                    }
                    // keep track of position
                    int position = 0;

                    // position counts button slots, and a button's view id is position × 10.
                    // Buttons whose slots match those of the previous question are reused, so a
                    // button keeps its id across questions.
                    for(int q = questionStart; q < question.length; ++q)
                    {
                        //a part starting with a box is a blank that takes one letter button per character
                        if(question[q].charAt(0) == '\u25a2')
                        {
                            // right to left: start from the last letter of the blank
                            if(activityRef.rtl)
                            {
                                // Right to left, a blank of length 3 starting at slot p fills
                                // slots p+2, p+1 and p. position ends at p−1, and the later +=
                                // length + 1 moves it to p+3, the same slot as left to right.
                                position += question[q].length() - 1;
                            }
                            //no button of this blank has been created yet
                            int isFirst = 1;
                            // Letter i of a blank takes question[0].charAt(i), and i restarts at 0
                            // for each blank.
                            for(int i = 0; i < question[q].length(); ++i)
                            {
                                //reuse letter button if it exists
                                TextView buttonLetter;
                                // An existing button at this slot is made visible again, as the
                                // trailing loop may have hidden it (GONE) for a shorter question.
                                if(activityRef.binding.contentLayout.findViewById(position * 10) != null)
                                {
                                    buttonLetter = (TextView)activityRef.binding.contentLayout.findViewById(position * 10);
                                    buttonLetter.setVisibility(0);
                                }
                                //create button
                                else
                                {
                                    buttonLetter = new TextView(activityRef);
                                    //set letter button layout params
                                    buttonLetter.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                                    buttonLetter.setId(position * 10);
                                    buttonLetter.setTypeface(FontLoader.getFont(activityRef, R.font.my_font1));
                                    // Text sizes are in sp: 30 for operationType 5 and 42 for the
                                    // rest.
                                    if(activityRef.operationType == 5)
                                    {
                                        buttonLetter.setTextSize(2, 30.0F);
                                    }
                                    else
                                    {
                                        buttonLetter.setTextSize(2, 42.0F);
                                    }
                                    //set buttonLetter margin
                                    LinearLayout.LayoutParams buttonLetterLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                                    // Margins are in pixels. The params passed to addView replace
                                    // those set with setLayoutParams.
                                    buttonLetterLayoutParams.setMargins(4, 0, 4, 0);
                                    //backwards add: place button before the last one
                                    if(activityRef.rtl && isFirst == 0)
                                    {
                                        // Right to left, the first newly created button of a blank
                                        // is appended. Each later new button of that blank is
                                        // inserted just before the row's last child.
                                        activityRef.binding.buttonRow.addView(buttonLetter, activityRef.binding.buttonRow.getChildCount() - 1, buttonLetterLayoutParams);
                                    }
                                    else
                                    {
                                        activityRef.binding.buttonRow.addView(buttonLetter, buttonLetterLayoutParams);
                                        isFirst = 0;
                                    }
                                }
                                //get current button letter id
                                int buttonLetterId = buttonLetter.getId();
                                // showing letter
                                activityRef.addOperationAnswer(String.valueOf(question[0].charAt(i)), buttonLetterId);
                                // backward add
                                if(activityRef.rtl)
                                {
                                    --position;
                                }
                                // forward add
                                else
                                {
                                    ++position;
                                }
                            }
                            if(activityRef.rtl)
                            {
                                // Undoes the −1 overshoot and moves past the blank, leaving
                                // position at the slot after it.
                                position = position + question[q].length() + 1;
                            }
                        }
                        //if the part is a number
                        else
                        {
                            // A number piece takes one button slot whatever its length.
                            TextView letter;
                            // reuse option button if it exists
                            if(activityRef.binding.contentLayout.findViewById(position * 10) != null)
                            {
                                letter = (TextView)activityRef.binding.contentLayout.findViewById(position * 10);
                                letter.setVisibility(0);
                            }
                            // create option button
                            else
                            {
                                letter = new TextView(activityRef);
                                //set letter button layout params
                                letter.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
                                letter.setId(position * 10);
                                //set button letter text typeface
                                letter.setTypeface(FontLoader.getFont(activityRef, R.font.my_font1));
                                if(activityRef.operationType == 5)
                                {
                                    letter.setTextSize(2, 30.0F);
                                }
                                else
                                {
                                    letter.setTextSize(2, 42.0F);
                                }
                                //set buttonLetter layout margin
                                LinearLayout.LayoutParams letterLayoutParams = new LinearLayout.LayoutParams(-2, -2);
                                letterLayoutParams.setMargins(4, 0, 4, 0);
                                //add number button to area
                                activityRef.binding.buttonRow.addView(letter, letterLayoutParams);
                            }
                            //grey out number buttons
                            letter.setTextColor(Color.GRAY);
                            // Number buttons are greyed and get a NoOpClickListener in place of
                            // any listener left from the same slot's earlier use as a letter.
                            letter.setOnClickListener(new NoOpClickListener(4));
                            //show number
                            letter.setText(AnswerChecker.formatText(question[q], activityRef.rtl));
                            ++position;
                        }
                    }
                    // Starting at the first unused slot, buttons left from a longer previous
                    // question are hidden (GONE), one slot at a time. The loop stops at the first
                    // id that does not exist.
                    while(true)
                    {
                        int adjustedPosition = position;
                        //hide not wanted items
                        if(activityRef.binding.contentLayout.findViewById(adjustedPosition * 10) == null)
                        {
                            break;
                        }
                        activityRef.binding.contentLayout.findViewById(adjustedPosition * 10).setVisibility(8);
                        ++position;
                    }
                    activityRef.moveSelection(0);
                }
                break;
            }
            case 7:
            {
                QuestionActivity activityRef = activity;
                // Needs a String[]. With data, parts 0 to 2 are read for multiplication and
                // division.
                String[] equation = (String[])value;

                if(equation.length > 1)
                {
                    // operationType 3 shows "a X b = c" and 4 shows "a ÷ b = c". Any other type
                    // shows the first part and the last part joined by a space.
                    if(activityRef.operationType == 3)
                    {
                        activityRef.questionText = (equation[0] + " X " + equation[1] + " = " + equation[2]);
                    }
                    else if(activityRef.operationType == 4)
                    {
                        activityRef.questionText = (equation[0] + " \u00f7 " + equation[1] + " = " + equation[2]);
                    }
                    else
                    {
                        activityRef.questionText = (equation[0] + " " + equation[equation.length - 1]);
                    }
                    activityRef.binding.messageText.setVisibility(4);
                    activityRef.showEquation(equation);
                }
                // if there is no equation data, result is wrong
                else
                {
                    activityRef.onAnswerWrong();
                }
                break;
            }
            // value is a Boolean. Both outcomes act on the view whose id is binding.endColor.
            case 6:
            {
                QuestionActivity activityRef = activity;
                // true plays the click animation on the endColor view and scores the answer. false
                // flashes that view's background and shakes it.
                Boolean ans = (Boolean)value;

                // correct answer
                if(ans.booleanValue())
                {
                    activityRef.binding.contentLayout.findViewById(activityRef.binding.endColor).startAnimation(AnimationUtils.loadAnimation(activityRef, R.anim.button_clicked_animation));
                    activity.onAnswerRight();
                }
                else
                {
                    View buttonAns = activityRef.binding.contentLayout.findViewById(activityRef.binding.endColor);

                    // The endColor view's background must be a TransitionDrawable, or this cast
                    // throws. A 500 ms transition is started and a 1000 ms reverse is requested
                    // right after it.
                    TransitionDrawable td = (TransitionDrawable)buttonAns.getBackground();
                    td.startTransition(500);
                    td.reverseTransition(1000);
                    buttonAns.startAnimation(AnimationUtils.loadAnimation(activityRef, R.anim.wrong_answer_animation));
                    TextBindingAdapter.playSound(R.raw.sadness_1);
                }
                break;
            }
            case 5:
            {
                QuestionActivity activityRef = activity;
                // Needs at least six entries. [0] is the outcome sign, [1] the value shown after
                // "+", [3] the new level, [4] the end score, and [5] the points earned; [1] to [4]
                // also go to showResult.
                Integer[] result = (Integer[])value;

                activityRef.level = result[3].intValue();
                // positive result: animate the earned score
                if(result[0].intValue() > 0)
                {
                    // Counts the score up to result[4] through handlers of type 12, which land in
                    // the default branch. For result[4] = 120 and result[5] = 20, it emits 100 to
                    // 120, which is 21 values, every 600/21 = 28 ms (integer division), on the
                    // computation scheduler.
                    Disposable animationSubscription = Observable.intervalRange(result[4].intValue() - result[5].intValue(), result[5].intValue() + 1, 0L, 600 / (result[5].intValue() + 1), TimeUnit.MILLISECONDS).subscribe(new QuizEventHandler(activityRef, 12), new ErrorHandler(10));
                    activityRef.binding.bestText.startAnimation(AnimationUtils.loadAnimation(activityRef, R.anim.score_increasing_animaion));
                    // update the score popup
                    activityRef.binding.scorePopup.setText(AnswerChecker.formatNumber(result[5].intValue(), activityRef.rtl));
                    activityRef.binding.scorePopup.setVisibility(0);
                    // Horizontal bias is taken from the screen's right edge minus half the
                    // endColor view's width. With screenWidth 1000 and width 200, ratioX is (1000
                    // − 100) / 1000 = 0.9. ratioY with a layout height of 1600 and a view height
                    // of 200 is (1600 − 100) / 1600 = 0.9375.
                    float ratioX = (((float)activityRef.screenWidth - (activityRef.binding.contentLayout.findViewById(activityRef.binding.endColor).getWidth()/2f))) / activityRef.screenWidth;
                    float ratioY = (float)((activityRef.binding.contentLayout.getHeight() - (activityRef.binding.contentLayout.findViewById(activityRef.binding.endColor).getHeight()/2f))) / (float)activityRef.binding.contentLayout.getHeight();
                    ConstraintSet constraintSet = new ConstraintSet();
                    constraintSet.clone(activityRef.binding.contentLayout);
                    constraintSet.getConstraint(activityRef.binding.scorePopup.getId()).layout.horizontalBias = ratioX;
                    constraintSet.setVerticalBias(activityRef.binding.scorePopup.getId(), ratioY);
                    constraintSet.applyTo(activityRef.binding.contentLayout);
                    // The shared AccelerateInterpolator runs one timeline. In the first 100 ms the
                    // popup grows from 0 to 1.5×. Over the next 1000 ms it shrinks to 0.2× and
                    // fades out. Both scales pivot on the popup's current centre.
                    AnimationSet animationSet = new AnimationSet(true);

                    Animation a1 = new ScaleAnimation(0.0F, 1.5F, 0.0F, 1.5F, (activityRef.binding.scorePopup.getWidth()/2f), (activityRef.binding.scorePopup.getHeight()/2f));
                    a1.setDuration(100L);
                    Animation a3 = new AlphaAnimation(1.0F, 0.0F);
                    a3.setStartOffset(100L);
                    a3.setDuration(1000L);
                    Animation a2 = new ScaleAnimation(1.5F, 0.2F, 1.5F, 0.2F, (activityRef.binding.scorePopup.getWidth()/2f), (activityRef.binding.scorePopup.getHeight()/2f));
                    a2.setDuration(1000L);
                    a2.setStartOffset(100L);
                    // Type 2 is RELATIVE_TO_PARENT, so the popup rises by 0.3 of its parent's
                    // height over the full 1100 ms.
                    Animation a4 = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, 0.0F, 2, -0.3F);
                    a4.setDuration(1100L);
                    animationSet.addAnimation(a3);
                    animationSet.addAnimation(a1);
                    animationSet.addAnimation(a2);
                    animationSet.addAnimation(a4);
                    animationSet.setInterpolator(new AccelerateInterpolator());
                    // The tick subscription is handed to AnimationEndListener with mode 0. Case 1
                    // passes mode 1.
                    animationSet.setAnimationListener(new AnimationEndListener(activityRef, animationSubscription, 0));
                    activityRef.binding.scorePopup.startAnimation(animationSet);

                    // result[1] appears in levelText with a leading "+". The popup shows result[5]
                    // without a sign.
                    String scoreString = "+";
                    scoreString += result[1];
                    activityRef.binding.levelText.setText(AnswerChecker.formatText(scoreString, activityRef.rtl));
                }
                // game ended..
                else if(result[0].intValue() < 0)
                {
                    // A negative outcome ends the game with the "finished" title. A zero outcome
                    // only updates level.
                    activityRef.showResult("finished", new Integer[]{result[1], result[2], result[3], result[4]});
                }
                break;
            }
            case 4:
            {
                QuestionActivity activityRef = activity;
                TrueFalseStatement equation = (TrueFalseStatement)value;

                // The statement's text becomes the question. ResultThread mode 0 handles the
                // TrueFalseStatement.
                activityRef.questionText = (String) equation.text;
                new ResultThread(activityRef, equation, 0).start();
                break;
            }
            case 3:
            {
                QuestionActivity activityRef = activity;
                // Integer codes: 1 to 4 name the wrong button, which turns the wrong colour and is
                // disabled. Values above 4 only play the sound. Zero or below means right.
                Integer ans = (Integer)value;

                // if answer is wrong
                if(ans.intValue() > 0)
                {
                    switch(ans.intValue())
                    {
                        case 1:
                            QuestionActivity.setButtonColor(activityRef.choiceBinding.answerButton1, activityRef.getResources().getString(R.string.wrong_answer_color));

                            activityRef.choiceBinding.answerButton1.setClickable(false);
                            break;

                        case 2:
                            QuestionActivity.setButtonColor(activityRef.choiceBinding.answerButton2, activityRef.getResources().getString(R.string.wrong_answer_color));

                            activityRef.choiceBinding.answerButton2.setClickable(false);
                            break;

                        case 3:
                            QuestionActivity.setButtonColor(activityRef.choiceBinding.answerButton3, activityRef.getResources().getString(R.string.wrong_answer_color));

                            activityRef.choiceBinding.answerButton3.setClickable(false);
                            break;

                        case 4:
                            QuestionActivity.setButtonColor(activityRef.choiceBinding.answerButton4, activityRef.getResources().getString(R.string.wrong_answer_color));

                            activityRef.choiceBinding.answerButton4.setClickable(false);
                            break;
                        default: break;
                    }
                    //play wrong answer effect
                    TextBindingAdapter.playSound(R.raw.sadness_1);
                }
                // right answer
                else
                {
                    AnswerChoices question = activityRef.choiceBinding.answer;
                    String rightAns = question.answer;

                    // The right option is found by comparing its text with option1 to option4 in
                    // order, so the first equal option wins. If none match, no button is coloured
                    // and endColor keeps its earlier value, yet the answer still counts as
                    // right.
                    int selection = 0;

                    if(rightAns.equals(question.option1))
                    {
                        selection = 1;
                    }
                    else if(rightAns.equals(question.option2))
                    {
                        selection = 2;
                    }
                    else if(rightAns.equals(question.option3))
                    {
                        selection = 3;
                    }
                    else if(rightAns.equals(question.option4))
                    {
                        selection = 4;
                    }

                    // selection 0, when no option matched, hits default and colours nothing.
                    switch(selection)
                    {
                        case 1:
                            QuestionActivity.setButtonColor(activityRef.choiceBinding.answerButton1, activityRef.getResources().getString(R.string.right_answer_color));

                            //save answer's reference id
                            activityRef.binding.endColor = activityRef.choiceBinding.answerButton1.getId();
                            break;

                        case 2:
                            QuestionActivity.setButtonColor(activityRef.choiceBinding.answerButton2, activityRef.getResources().getString(R.string.right_answer_color));

                            //save answer's reference id
                            activityRef.binding.endColor = activityRef.choiceBinding.answerButton2.getId();
                            break;

                        case 3:
                            QuestionActivity.setButtonColor(activityRef.choiceBinding.answerButton3, activityRef.getResources().getString(R.string.right_answer_color));

                            //save answer's reference id
                            activityRef.binding.endColor = activityRef.choiceBinding.answerButton3.getId();
                            break;

                        case 4:
                            QuestionActivity.setButtonColor(activityRef.choiceBinding.answerButton4, activityRef.getResources().getString(R.string.right_answer_color));

                            //save answer's reference id
                            activityRef.binding.endColor = activityRef.choiceBinding.answerButton4.getId();
                            break;
                        default: break;
                    }

                    //disable other buttons
                    activity.choiceBinding.answerButton1.setClickable(false);
                    // All four buttons are disabled, the right one included, before onAnswerRight
                    // runs.
                    activity.choiceBinding.answerButton2.setClickable(false);
                    activity.choiceBinding.answerButton3.setClickable(false);
                    activity.choiceBinding.answerButton4.setClickable(false);

                    activity.onAnswerRight();
                }
                break;
            }
            case 2:
            {
                // Column arithmetic needs more work than fits inline, so it is delegated to
                // onColumnEquation with the same String[] value.
                onColumnEquation(value);
                break;
            }
            case 1:
            {
                QuestionActivity activityRef = activity;
                // Needs at least six entries. [0] is the progress mark, [1] and [2] the numbers
                // shown in levelText and hintText, [3] the new level, [4] the end score, and [5]
                // the points earned.
                Integer[] result = (Integer[])value;

                activityRef.level = result[3].intValue();
                // Ticks go to new type-9 handlers, counting from result[4] − result[5] up to
                // result[4] in result[5] + 1 steps within about 600 ms. Stream errors go to
                // ErrorHandler(8).
                Disposable animationSubscription = Observable.intervalRange(result[4].intValue() - result[5].intValue(), result[5].intValue() + 1, 0L, 600 / (result[5].intValue() + 1), TimeUnit.MILLISECONDS).subscribe(new QuizEventHandler(activityRef, 9), new ErrorHandler(8));
                activityRef.binding.bestText.startAnimation(AnimationUtils.loadAnimation(activityRef, R.anim.score_increasing_animaion));
                // update the score popup
                activityRef.binding.scorePopup.setText(AnswerChecker.formatText("+" + String.valueOf(result[5]), activityRef.rtl));
                // The popup is made visible before its position and animation are set, and it
                // shows "+" with the earned points.
                activityRef.binding.scorePopup.setVisibility(0);
                // animate earned score from the middle of the selected button
                float left = activityRef.binding.contentLayout.findViewById(activityRef.binding.endColor).getLeft();
                // The bias puts the popup over the centre of the chosen button. With left 100,
                // width 200 and screenWidth 1000, ratioX = (100 + 100) / 1000 = 0.2. The vertical
                // bias uses the layout height as in case 5.
                float ratioX = ((activityRef.binding.contentLayout.findViewById(activityRef.binding.endColor).getWidth()/2f) + left) / activityRef.screenWidth;
                float ratioY = (float)((activityRef.binding.contentLayout.getHeight() - (activityRef.binding.contentLayout.findViewById(activityRef.binding.endColor).getHeight()/2f))) / (float)activityRef.binding.contentLayout.getHeight();
                ConstraintSet constraintSet = new ConstraintSet();
                constraintSet.clone(activityRef.binding.contentLayout);
                constraintSet.getConstraint(activityRef.binding.scorePopup.getId()).layout.horizontalBias = ratioX;
                constraintSet.setVerticalBias(activityRef.binding.scorePopup.getId(), ratioY);
                constraintSet.applyTo(activityRef.binding.contentLayout);
                AnimationSet animationSet = new AnimationSet(true);

                Animation a1 = new ScaleAnimation(0.0F, 1.5F, 0.0F, 1.5F, (activityRef.binding.scorePopup.getWidth()/2f), (activityRef.binding.scorePopup.getHeight()/2f));
                a1.setDuration(100L);
                Animation a3 = new AlphaAnimation(1.0F, 0.0F);
                a3.setStartOffset(100L);
                a3.setDuration(1000L);
                Animation a2 = new ScaleAnimation(1.5F, 0.2F, 1.5F, 0.2F, (activityRef.binding.scorePopup.getWidth()/2f), (activityRef.binding.scorePopup.getHeight()/2f));
                a2.setDuration(1000L);
                a2.setStartOffset(100L);
                Animation a4 = new TranslateAnimation(2, 0.0F, 2, 0.0F, 2, 0.0F, 2, -0.3F);
                a4.setDuration(1100L);
                animationSet.addAnimation(a3);
                animationSet.addAnimation(a1);
                animationSet.addAnimation(a2);
                animationSet.addAnimation(a4);
                animationSet.setInterpolator(new AccelerateInterpolator());
                animationSet.setAnimationListener(new AnimationEndListener(activityRef, animationSubscription, 1));
                activityRef.binding.scorePopup.startAnimation(animationSet);

                // append the result mark to the progress bar while there is room
                ProgressWrongRight progress = activityRef.binding.progressBar;
                int mark = result[0];
                int position = progress.markCount;
                // Marks fill results from slot 0 upward. When markCount reaches segmentCount,
                // later marks are dropped and the bar is left unchanged.
                if(position < progress.segmentCount)
                {
                    progress.results[position] = mark;
                    progress.invalidate();
                    progress.markCount++;
                }

                // levelText and hintText take result[1] and result[2] through formatNumber with
                // the rtl flag.
                activityRef.binding.levelText.setText(AnswerChecker.formatNumber(result[1].intValue(), activityRef.rtl));
                activityRef.binding.hintText.setText(AnswerChecker.formatNumber(result[2].intValue(), activityRef.rtl));
                // Reaching questionCount ends the quiz. One question before that, soundDisabled
                // is set instead.
                if(result[3].intValue() == activityRef.questionCount)
                {
                    activityRef.showResult(activityRef.getString(R.string.quiz_ended_title), new Integer[]{result[1], result[2], result[3], result[4]});
                }
                // last level
                else if(result[3].intValue() == activityRef.questionCount - 1)
                {
                    activityRef.soundDisabled = true;
                }
                break;
            }
            case 0:
            {
                QuestionActivity activityRef = activity;
                // Needs an AnswerChoices. Its options and answer are handled by ResultThread in
                // mode 1.
                AnswerChoices question = (AnswerChoices)value;

                // The last argument selects the ResultThread mode: 1 here for an AnswerChoices, 0
                // in case 4 for a TrueFalseStatement.
                new ResultThread(activityRef, question, 1).start();
                break;
            }
        }
    }
}
