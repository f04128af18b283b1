// Stand-in for the UMP consent SDK's form web view: a real WebView with a one-link consent page.
package consent;

import android.content.Context;
import android.os.Handler;
import android.webkit.WebView;

public final class ConsentWebView extends WebView {
    static final String PAGE = "<html><body><p>This app and its partners use your data for ads.</p>"
            + "<a href=\"consent://dismiss\">Consent</a></body></html>";

    public final ConsentWebViewClient client;
    public final Handler handler = UiThreadUtils.mainHandler;

    public ConsentWebView(Context context, ConsentForm form) {
        super(context);
        client = new ConsentWebViewClient(form);
        setWebViewClient(client);
        loadDataWithBaseURL(null, PAGE, "text/html", "utf-8", null);
    }

    /** Posts an event to the page's script. */
    public void sendEvent(String name, String args) {
        evaluateJavascript("window.postMessage({event: '" + name + "', args: '" + args + "'}, '*');", null);
    }
}
