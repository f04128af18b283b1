/*
 * Builds the duplicate list by hand instead of with an adapter: for each group in the scanner's
 * static result it inflates a group card numbered from one, fills it with one row per file showing
 * name and folder, and adds it to the screen's container. Each row opens PreviewActivity with its
 * MediaFile passed as a Parcelable extra.
 */
package com.braritia.dvr.view.duplicatefiles;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.braritia.dvr.R;
import com.braritia.dvr.view.duplicatefiles.preview.PreviewActivity;

import java.util.List;

import base.BaseFragment;
import bindings.FragmentDuplicateFilesBinding;
import bindings.ItemDuplicateFileBinding;
import bindings.ItemGroupBinding;
import base.BaseViewModel;
import model.MediaFile;
import scanner.DuplicateVideoScanner;

/** Lists the duplicate groups the last scan found; tapping a file previews it. */
public final class DuplicateFilesFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToParent is false because the fragment attaches the returned view itself.
        FragmentDuplicateFilesBinding binding = DataBindingUtil.inflate(inflater, R.layout.fragment_duplicate_files, container, false);
        // This static list is read once, when the view is created; a later scan shows only after
        // the view is created again, and an empty list leaves the container empty.
        List<List<MediaFile>> groups = DuplicateVideoScanner.lastDuplicates;
        for (int i = 0; i < groups.size(); i++) {
            ItemGroupBinding group = DataBindingUtil.inflate(inflater, R.layout.item_group, binding.groupsContainer, false);
            // The index is shifted by one, so the first group is titled with 1, not 0.
            group.titleText.setText(getString(R.string.group_title, i + 1));
            for (MediaFile file : groups.get(i)) {
                // Inflating against filesContainer gives the row the right layout params; it is
                // added to the container explicitly below.
                ItemDuplicateFileBinding item = DataBindingUtil.inflate(inflater, R.layout.item_duplicate_file, group.filesContainer, false);
                item.nameText.setText(file.name);
                item.parentText.setText(file.parent);
                // The extra's key is the R.string.file text, so PreviewActivity must read it with
                // that same key; MediaFile being Parcelable makes it fit as an extra.
                item.getRoot().setOnClickListener(v -> startActivity(new Intent(requireContext(), PreviewActivity.class)
                        .putExtra(getString(R.string.file), file)));
                group.filesContainer.addView(item.getRoot());
            }
            // The group is added only after all its file rows are in place.
            binding.groupsContainer.addView(group.getRoot());
        }
        return binding.getRoot();
    }

    /** This screen keeps no state of its own. */
    @Override
    public BaseViewModel getViewModel() {
        return null;
    }
}
