/*
 * Builds a demo screen in onCreate, in order: it initializes the component API and prints its
 * settings, inflates the JSON layout PAGE into a vertical LinearLayout, and adds a FrameLayout
 * slot that receives a fragment the component API gives for a URI. It then initializes the audit
 * SDK with this activity and adds a WebView that has the resource interceptor as its WebViewClient
 * and exposes a JS interface. Each step prints its result to standard output.
 */
package example;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.sigmob.sdk.mraid2.MraidResourceInterceptor;
import com.torrerix.audit.TorreRixAuditSdk;
import com.torrerix.audit.js.TorreRixAuditJsInterface;
import com.torrerix.component.ComponentApi;
import com.torrerix.component.util.JsonInflateUtil;

/** The host app's part: an activity that starts both SDKs and shows what they give. */
public class HostActivity extends FragmentActivity {

    // every size is a number of two more characters, as the code reads it; margins stand on every view
    static final String M = "\"top\":\"8dp\",\"bottom\":\"8dp\",\"left\":\"16dp\",\"right\":\"16dp\"";
    /**
     * A column filling its parent, whose children are the array that follows: a full-width 48dp
     * text and a 120dp by 40dp button. The column and both children each get the margins from M.
     */
    static final String PAGE = "{\"column\":{\"width\":\"fill\",\"height\":\"fill\",\"radius\":\"12dp\","
            + "\"background\":\"#f0f4f8\",\"gravity\":\"center\"," + M + ",\"\":["
            + "{\"text\":{\"width\":\"fill\",\"background\":\"#ffffff\",\"height\":\"48dp\",\"textsize\":\"18sp\",\"textcolor\":\"#222222\"," + M + "}},"
            + "{\"button\":{\"width\":\"120dp\",\"height\":\"40dp\",\"background\":\"#3366cc\",\"textsize\":\"16sp\","
            + "\"textcolor\":\"#ffffff\"," + M + "}}]}}";

    Fragment fragment;
    WebView webView;
    MraidResourceInterceptor webClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ComponentApi.INSTANCE.init("demo-product", "demo-channel", true, true);
        System.out.println("ComponentApi.init: product " + ComponentApi.INSTANCE.getProductId()
                + ", channel " + ComponentApi.INSTANCE.getChannel() + ", host '" + ComponentApi.INSTANCE.getHost() + "'");

        LinearLayout page = new LinearLayout(this);
        page.setOrientation(LinearLayout.VERTICAL);
        View inflated = JsonInflateUtil.INSTANCE.inflate(PAGE, this);
        page.addView(inflated);
        // The cast assumes the inflated column is a LinearLayout; any other view type makes this
        // line throw ClassCastException.
        System.out.println("JsonInflateUtil.inflate: " + inflated.getClass().getSimpleName() + " with "
                + ((LinearLayout) inflated).getChildCount() + " children");

        FrameLayout slot = new FrameLayout(this);
        // The slot needs an id because the fragment transaction finds its container by id. The
        // page is set as content view before the commit, so the container is in the activity's
        // views when the queued transaction runs.
        slot.setId(View.generateViewId());
        page.addView(slot);
        setContentView(page);
        fragment = ComponentApi.INSTANCE.provideFragment(
                "app://com.torrerix.component.fragment.LayoutInflateFragment?=demo");
        getSupportFragmentManager().beginTransaction().add(slot.getId(), fragment).commit();

        TorreRixAuditSdk.getInstance().init(this);
        System.out.println("TorreRixAuditSdk activity: " + TorreRixAuditSdk.getInstance().getActivity().getClass().getSimpleName());

        webView = new WebView(this);
        webClient = new MraidResourceInterceptor();
        webView.setWebViewClient(webClient);
        webView.addJavascriptInterface(new TorreRixAuditJsInterface(), "audit");
        page.addView(webView);
    }
}
