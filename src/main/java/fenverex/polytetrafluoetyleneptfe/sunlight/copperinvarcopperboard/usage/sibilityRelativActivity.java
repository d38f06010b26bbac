/*
 * Shows a RecyclerView list of ListItem entries, each built from one drawable in imageIds and the
 * label at the same index of the app_name string array. onCreate calls setupList, which inflates
 * the layout, writes false under "stiffener" to the "disableswitched" shared preferences, attaches
 * an ItemListAdapter with this activity as click listener, and then fills the list. Tapping any
 * existing row opens dgeBoardContactActivity. When enableDebug is true, populateItems first runs a
 * permutation search over the static placement and used arrays.
 */
package fenverex.polytetrafluoetyleneptfe.sunlight.copperinvarcopperboard.usage;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.superstar.flashlight.flashlight.night.brightest.brighttorch.R;
import com.norvira.lighted.ads.ItemListAdapter;
import com.norvira.lighted.ads.ListItem;
import com.norvira.lighted.ads.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class sibilityRelativActivity extends AppCompatActivity implements OnItemClickListener {

    public ItemListAdapter adapter;

    /**
     * solutionCount is both the tally of matching placements and, in populateItems, the position
     * the search starts from.
     */
    public static int solutionCount;
    public static int[] placement;
    public static int[] used;

    // Counts the placements of 1..9 whose three sides have equal sums.
    public static void countEqualSidePlacements(int k) {
        // placement[0..8] holds a permutation of 1..9. Each side has four cells, and the corners
        // placement[0], placement[5] and placement[8] are each shared by two sides.
        if (k == 9) {
            // Requires the side through cells 0, 1, 3 and 5 to have the same sum as the side
            // through 0, 2, 4 and 8 and as the side through 5, 6, 7 and 8.
            if (placement[0] + placement[1] + placement[3] + placement[5] == placement[0] + placement[2] + placement[4] + placement[8] &&


                    placement[0] + placement[1] + placement[3] + placement[5] == placement[5] + placement[6] + placement[7] + placement[8]
                    ) {
                solutionCount++;
            }
            return;

        }
        // used[i] marks the value i + 1 as placed; placement and used need at least nine slots
        // before the first call.
        for (int i = 0; i < 9; i++) {

            if (used[i] == 0) {
                used[i] = 1;
                placement[k] = i + 1;
                countEqualSidePlacements(k + 1);
                // Clearing used[i] after the call lets later branches place the value i + 1 at
                // other positions.
                used[i] = 0;

            }
        }
    }

    public boolean enableDebug = false;

    public final boolean isDebug() {
        return enableDebug;
    }

    //    前置定义 资源标识符列表
    public int[] imageIds = {
            R.drawable.up_visibility,
            R.drawable.twistofyar,
            R.drawable.largebulkcapaci,
            R.drawable.oopcharacterist,
            R.drawable.node_easyg,
            R.drawable.next_ah,
            R.drawable.halfpendantlamp,
            R.drawable.darkadaptation_,
            R.drawable.triphosphor_low,
            R.drawable.ibutionof_origi,
            R.drawable.ylightfluoresce,
            R.drawable.irectionallight,
            R.drawable.owerofatypeofla,
            R.drawable.ciestandardphot,
            R.drawable.erlength_relati,
            R.drawable.ceilingluminair,
            R.drawable.ractivedrawingd,
            R.drawable.refraction_upz
    };

//    前置定义 项目列表
      public List<ListItem> items = new ArrayList<>();

//    初始化列表
    public void setupList() {
        setContentView(R.layout.endantluminaire);
        SharedPreferences sp = yLayerInnerViaHQueue
                .getAppContext().getSharedPreferences("disableswitched", MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean("stiffener", false);
        // commit writes the change synchronously, before the list is set up.
        editor.commit();

        RecyclerView recyclerView = findViewById(R.id.emidirectlighti);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new ItemListAdapter(this, items);
        // The adapter gets this activity as its listener, so row clicks arrive in onItemClick with
        // the row's position.
        adapter.setItemClickListener(this);
        recyclerView.setAdapter(adapter);

        populateItems();
    }

    @Override
    public void onItemClick(int position) {
        // Positions at or beyond the list size, and null entries, return early instead of opening
        // the next screen.
        if (items == null || items.size() <= position) {
            return;
        }

        ListItem item = items.get(position);
        if (item == null) {
            return;
        }

//    导航至下一层
        startActivity(new Intent(this, dgeBoardContactActivity.class));
    }

//    初始化项目
    public final void populateItems() {
        if (isDebug()) {
            countEqualSidePlacements(solutionCount);
        }
//    获取资源文件提取应用名称
        String[] appNames = getResources().getStringArray(R.array.app_name);


//    填充项目内容
        for (int i = 0, l = imageIds.length; i < l; i++) {
            ListItem item = new ListItem();
            item.setImageRes(imageIds[i]);
            // appNames needs at least eighteen entries, one per drawable in imageIds, or the read
            // at index i throws.
            item.setLabel(appNames[i]);
            items.add(item);
        }

//    刷新列表
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupList();
    }
}
