package com.torrerix.component;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.*;
import androidx.core.widget.NestedScrollView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import com.bumptech.glide.Glide;
import com.qmuiteam.qmui.layout.QMUILinearLayout;
import com.torrerix.component.fragment.LayoutInflateFragment;
import com.torrerix.component.util.JsonInflateUtil;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

// xhdpi: 1dp = 2px, 1sp = 2px
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ComponentViewTest {
    // every size, margin, radius and background key is read unconditionally, so each element carries them all
    static final String BASE = "'width':'10dp','height':'fill','top':'1dp','bottom':'2dp','left':'3dp','right':'4dp',"
            + "'background':'#ff0000','radius':'5dp','textsize':'7sp','textcolor':'#0000ff'";
    /**
     * A PNG given inline as a base64 data URI, so loading the image needs no network.
     */
    static final String PNG = "data:image/png;base64,"
            + "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGP4z8AAAAMBAQDJ/pLvAAAAAElFTkSuQmCC";

    static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    static View inflate(String type, String extra) {
        // Example: inflate("text", ",'width':'fill'") parses {'text':{BASE,'width':'fill'}}; the
        // later duplicate key wins over BASE's value, which sizeRules relies on.
        return JsonInflateUtil.INSTANCE.inflate("{'" + type + "':{" + BASE + extra + "}}", ctx());
    }

    static LinearLayout.LayoutParams lp(View v) {
        return (LinearLayout.LayoutParams) v.getLayoutParams();
    }

    @After
    public void tearDown() {
        // Clears Glide's singleton so that image loads from one test cannot reach into the next.
        Glide.tearDown();
    }

    @Test
    public void provideFragmentReflectsTheHostClassWithArguments() {
        // the query parameter name is "", and the class-name prefix is "", so the host is the full class name
        Fragment f = ComponentApi.INSTANCE.provideFragment(
                "app://com.torrerix.component.fragment.LayoutInflateFragment?x=1&=hello%20you");
        // The host is loaded as a class and instantiated, and the query value arrives URL-decoded
        // in the arguments, %20 turning into a space.
        assertSame(LayoutInflateFragment.class, f.getClass());
        assertEquals("hello you", f.requireArguments().getString(""));
        // "mine" also goes through reflection, which fails: a plain Fragment, not MineFragment
        assertSame(Fragment.class, ComponentApi.INSTANCE.provideFragment("app://mine").getClass());
    }

    @Test
    public void layoutInflateFragmentShowsItsLayoutRoot() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        LayoutInflateFragment f = new LayoutInflateFragment();
        // commitNow attaches the fragment synchronously, so its view exists right afterwards.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commitNow();
        LinearLayout root = (LinearLayout) f.requireView();
        assertEquals(LinearLayout.VERTICAL, root.getOrientation());
        assertSame(activity.findViewById(android.R.id.content), root.getParent());
        assertTrue(f.isResumed() && root.isShown());
    }

    @Test
    public void inflateBuildsRowOfTextButtonImageScroll() throws Exception {
        // A row holding a text, a button, an image whose height is overridden to 30dp, and a
        // scroll view wrapping a column, each carrying every BASE key.
        QMUILinearLayout row = (QMUILinearLayout) inflate("row", ",'gravity':'center_vertical',"
                + "'':[{'text':{" + BASE + "}},{'button':{" + BASE + "}},"
                + "{'image':{" + BASE + ",'height':'30dp','src':'" + PNG + "'}},"
                + "{'scroll':{" + BASE + ",'':[{'column':{" + BASE + "}}]}}]");
        assertEquals(LinearLayout.HORIZONTAL, row.getOrientation());
        // center_vertical becomes CENTER_VERTICAL, and LinearLayout adds START because no
        // horizontal gravity is set.
        assertEquals(Gravity.CENTER_VERTICAL | Gravity.START, row.getGravity());
        // A radius of 5dp is 10px at xhdpi.
        assertEquals(10, row.getRadius());
        assertEquals(4, row.getChildCount());
        for (View v : new View[] {row, row.getChildAt(0), row.getChildAt(1)}) {
            assertEquals(Color.RED, ((ColorDrawable) v.getBackground()).getColor());
        }
        // Index -1 checks the row itself and 0 to 3 its children: width 10dp gives 20, height fill
        // gives -1 except the image's 30dp = 60, and margins of left 3dp, top 1dp, right 4dp and
        // bottom 2dp give 6, 2, 8 and 4.
        for (int i = -1; i < 4; i++) {
            LinearLayout.LayoutParams p = lp(i < 0 ? row : row.getChildAt(i));
            assertArrayEquals(new int[] {20, i == 2 ? 60 : -1, 6, 2, 8, 4},
                    new int[] {p.width, p.height, p.leftMargin, p.topMargin, p.rightMargin, p.bottomMargin});
        }
        TextView text = (TextView) row.getChildAt(0);
        Button button = (Button) row.getChildAt(1);
        assertSame(TextView.class, text.getClass());
        for (TextView t : new TextView[] {text, button}) {
            assertEquals(Color.BLUE, t.getCurrentTextColor());
            // "7sp" is turned into 14px, which is then set as 14sp: 28px
            assertEquals(28f, t.getTextSize(), 0f);
        }
        ImageView image = (ImageView) row.getChildAt(2);
        assertEquals(ImageView.ScaleType.CENTER_INSIDE, image.getScaleType());
        // Glide loads the image asynchronously, so the test polls for up to ten seconds, idling
        // the main looper between checks so that work posted there can run.
        long end = System.currentTimeMillis() + 10_000;
        while (image.getDrawable() == null) {
            assertTrue("image not loaded", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The scroll view's direct child is a QMUILinearLayout carrying the red background, and
        // inside it sits the column, laid out vertically.
        QMUILinearLayout inner = (QMUILinearLayout) ((NestedScrollView) row.getChildAt(3)).getChildAt(0);
        assertEquals(Color.RED, ((ColorDrawable) inner.getBackground()).getColor());
        assertEquals(LinearLayout.VERTICAL, ((LinearLayout) inner.getChildAt(0)).getOrientation());
    }

    @Test
    public void inflateSkipsChildrenItCannotBuildAndKeepsDefaultTextColour() {
        // BASE without its textcolor key, to see which colour remains when none is given.
        String noColour = BASE.replace(",'textcolor':'#0000ff'", "");
        // Of the five children only the last two are built; the unknown type label, the text whose
        // value is a plain string and the bare string are skipped.
        QMUILinearLayout column = (QMUILinearLayout) inflate("column", ",'':[{'label':{" + BASE + "}},{'text':'plain'},'x',"
                + "{'text':{" + noColour + "}},{'button':{" + noColour + "}}]");
        assertEquals(2, column.getChildCount());
        // Without textcolor, the text and the button keep the default colour of a freshly made
        // view.
        assertEquals(new TextView(ctx()).getCurrentTextColor(), ((TextView) column.getChildAt(0)).getCurrentTextColor());
        assertEquals(new Button(ctx()).getCurrentTextColor(), ((Button) column.getChildAt(1)).getCurrentTextColor());
    }

    @Test
    public void sizeRules() {
        // "fill" matches the parent; otherwise the last two characters are dropped and the number is dp
        String[][] cases = {{"fill", "-1"}, {"25dp", "50"}, {"25px", "50"}, {"100", "2"}};
        for (String[] c : cases) {
            assertEquals(c[0], Integer.parseInt(c[1]), lp(inflate("text", ",'width':'" + c[0] + "'")).width);
        }
        // margins and radius: also dp whatever the suffix; text size: sp whatever the suffix
        TextView t = (TextView) inflate("text", ",'left':'3px','textsize':'7px'");
        assertEquals(6, lp(t).leftMargin);
        assertEquals(28f, t.getTextSize(), 0f);
        assertEquals(6, ((QMUILinearLayout) inflate("column", ",'radius':'3px'")).getRadius());
    }

    @Test
    public void gravityRules() {
        // left is not among the known names and becomes CENTER, while a blank value leaves gravity
        // at the LinearLayout.LayoutParams default of -1.
        Object[][] cases = {{"center", Gravity.CENTER}, {"center_horizontal", Gravity.CENTER_HORIZONTAL},
                {"center_vertical", Gravity.CENTER_VERTICAL}, {"center_left", Gravity.CENTER_VERTICAL | Gravity.LEFT},
                {"center_right", Gravity.CENTER_VERTICAL | Gravity.RIGHT},
                {"center_top", Gravity.CENTER_HORIZONTAL | Gravity.TOP},
                {"center_bottom", Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM}, {"left", Gravity.CENTER},
                {" ", -1}};
        for (Object[] c : cases) {
            assertEquals((String) c[0], c[1], lp(inflate("text", ",'layout_gravity':'" + c[0] + "'")).gravity);
        }
    }
}
