/*
 * Binds the version row: after setItem stores a MoreItem and invalidates, bind shows the item's
 * icon and title and looks up the installed package's versionName for the third text view.
 */
package bindings;

import android.content.Context;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;

import com.braritia.dvr.R;

import model.MoreItem;

/** The version row: the item's icon and title, and the app's versionName. */
public class ItemMoreVersionBinding extends BaseBinding {
    public final AppCompatImageView ivIcon;
    public final TextView tvTitle;
    public final TextView tvVersion;
    private MoreItem item;

    public ItemMoreVersionBinding(DataBindingComponent component, View root) {
        super(component, root);
        ivIcon = root.findViewById(R.id.iv_icon);
        tvTitle = root.findViewById(R.id.tv_title);
        tvVersion = root.findViewById(R.id.tv_version);
    }

    public void setItem(MoreItem item) {
        this.item = item;
        invalidateAll();
    }

    @Override
    protected void bind() {
        if (item != null) {
            ivIcon.setImageResource(item.icon);
            tvTitle.setText(item.title);
            // The root view's context is used, so no separate Context has to be passed in.
            Context context = getRoot().getContext();
            try {
                // Flags 0 ask for the basic PackageInfo of this app's own package, which is enough
                // for versionName.
                tvVersion.setText(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName);
            } catch (PackageManager.NameNotFoundException e) {
                // On failure the version text is cleared rather than left holding a previous row's
                // value.
                tvVersion.setText(null);
            }
        }
    }
}
