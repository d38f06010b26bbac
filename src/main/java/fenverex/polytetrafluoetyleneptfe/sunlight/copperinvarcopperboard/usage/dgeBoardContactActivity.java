/*
 * Builds a vertical RecyclerView list of FoodItem entries, each pairing a drawable from imageIds
 * with the name at the same index of the data_food_name string array. onCreate calls initViews,
 * which inflates the layout, attaches an ItemAdapter over the shared items list and then calls
 * populateItems to fill it. When the static enabled flag is set, populateItems first runs
 * countFromZero, which prints the distinct-digit numbers while the static fields current and
 * counter carry the running total between them.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;
import com.norvira.lighted.ads.FoodItem;
import com.norvira.lighted.ads.ItemAdapter;

import java.util.ArrayList;
import java.util.List;

public class dgeBoardContactActivity extends AppCompatActivity {

    public ItemAdapter adapter;
    public static int counter;
    public static boolean enabled;
    public static int current;

    // Prints every four-digit number made of distinct digits 1..4.
    public static void printDistinctDigitNumbers(int startCount) {
        // current carries the running count from the caller's start value; with
        // printDistinctDigitNumbers(0) the final total is 24.
        current = startCount;
        int[] digits = new int[5];
        for (digits[1] = 1; digits[1] < 5; digits[1]++) {
            for (digits[2] = 1; digits[2] < 5; digits[2]++) {
                for (digits[3] = 1; digits[3] < 5; digits[3]++) {
                    for (digits[4] = 1; digits[4] < 5; digits[4]++) {
                        int[] C = new int[5];
                        boolean flag = true;
                        for (int m = 1; m < 5; m++) {
                            C[digits[m]]++;
                            if (C[digits[m]] > 1) {
                                flag = false;
                            }
                        }
                        if (flag) {
                            System.out.println("" + digits[1] + digits[2] + digits[3] + digits[4]);
                            // setCounter stores current + 1 in counter and the next line copies
                            // that back, so each printed number raises current by exactly one.
                            setCounter(current);
                            current = counter;
                        }
                    }
                }
            }
        }

        System.out.println("total count:" + current);
    }

    /**
     * The first assignment is overwritten at once, so counter always ends as the argument plus
     * one.
     */
    public static void setCounter(int counter) {
        dgeBoardContactActivity.counter = counter;
        dgeBoardContactActivity.counter = counter + 1 ;
    }

    public static void countFromZero(String[] args) {
        printDistinctDigitNumbers(0);
    }

    public final boolean isEnabled() {
        return enabled;
    }

//    前置定义 资源标识符列表
    public int[] imageIds = {R.drawable.plainstructurez,R.drawable.undervoltageloc,R.drawable.magnetizingcurr,R.drawable.e_linelightsour
    ,R.drawable.compositemetall,R.drawable.sequenceimpedan,R.drawable.faulted_isolato,R.drawable.frontlamplight_,R.drawable.mountinghol
    ,R.drawable.ighvoltageshunt};


    public List<FoodItem> items = new ArrayList<>();

    /**
     * Reads foodNames[i] as well as imageIds[i], so the string array needs at least as many
     * entries as imageIds, which has ten.
     */
    public void addItem(int i, String[] foodNames) {
        FoodItem item = new FoodItem();
        item.setFoodImg(imageIds[i]);
        item.setFoodName(foodNames[i]);
        items.add(item);
    }

    public final void populateItems() {
        if (isEnabled()) {
            countFromZero(null);
        }

        String[] foodNames = getResources().getStringArray(R.array.data_food_name);
        for (int i = 0, l = imageIds.length; i < l; i++) {
            addItem(i,foodNames);
        }
        // The adapter was given this same items list in initViews, so notifying it is enough to
        // show the entries just added.
        adapter.notifyDataSetChanged();
    }

    public void initViews() {

        setContentView(R.layout.endantluminaire);
        RecyclerView rvFoods =  findViewById(R.id.emidirectlighti);

        rvFoods.setLayoutManager(new LinearLayoutManager(this));
        // The adapter must exist before populateItems runs, because populateItems calls
        // notifyDataSetChanged on it.
        adapter = new ItemAdapter(this, items);
        rvFoods.setAdapter(adapter);
        populateItems();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }
}
