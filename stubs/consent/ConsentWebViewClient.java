// Stand-in for the UMP consent SDK's web view client: the page's consent:// links drive the form.
package consent;

import android.webkit.WebView;
import android.webkit.WebViewClient;

public final class ConsentWebViewClient extends WebViewClient {
    public final ConsentForm form;
    /** Set by the show task; links only count while the form is shown. */
    public volatile boolean shown;

    public ConsentWebViewClient(ConsentForm form) {
        this.form = form;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!url.startsWith("consent://")) {
            return false;
        }
        if (shown && url.equals("consent://dismiss")) {
            shown = false;
            form.dismiss();
        }
        return true;
    }
}
