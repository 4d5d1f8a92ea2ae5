package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

public final class a6d {

    // dp to px with the system display density
    public static int laoying(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    // sp to px with the context's display metrics
    public static int s(Context context, int sp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }
}
