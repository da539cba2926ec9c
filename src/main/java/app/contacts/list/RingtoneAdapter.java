/*
 * Shows a fixed number of numbered ringtone rows whose file names are built from the row position
 * and joined onto a base URL. Each bind checks whether that file already exists in the ringtone
 * directory and sets the download button from it, sets the icon from whether the one-based number
 * is in filteredPositions, and sets the divider from whether this is the last row. The row and the
 * download button get listeners that capture the URL, position, downloaded flag and file name.
 * filteredPositions holds one-based numbers, while listeners receive zero-based positions.
 */
package app.contacts.list;

import app.text.TextFormat;
import app.ads2.AdsUtilsKt;
import app.contacts.DialerUtils;
import app.listeners.RingtoneCallback;
import android.view.LayoutInflater;
import app.ui.binding.RingtoneRowBinding;
import app.util.UrlJoiner;

import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.divider.MaterialDivider;
import com.google.android.material.textview.MaterialTextView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import androidx.viewbinding.ViewBindings;

public final class RingtoneAdapter extends RecyclerView.Adapter {
    public final String url;
    /**
     * The row count comes from this field rather than from a list, so rows cover ringtone numbers
     * 1 to itemCount.
     */
    public final int itemCount;
    /**
     * Holds one-based ringtone numbers; both this adapter and RingtoneButtonClickListener test it
     * with position + 1.
     */
    public List<Integer> filteredPositions;
    public final RingtoneCallback listener;

    public static final class RingtoneViewHolder extends RecyclerView.ViewHolder {
        public final RingtoneRowBinding binding;

        public RingtoneViewHolder(RingtoneRowBinding binding) {
            super(binding.root);
            this.binding = binding;
        }
    }

    public RingtoneAdapter(String url, int itemCount, ArrayList filteredList, RingtoneCallback listener) {
        this.url = url;
        this.itemCount = itemCount;
        this.filteredPositions = filteredList;
        this.listener = listener;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    /** Rebinds every row, after the unlocked numbers have changed. */
    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        RingtoneViewHolder holder = (RingtoneViewHolder) viewHolder;
        // Rows are numbered from one, so position 0 builds its file name from "Ringtone ", 1 and
        // ".mp3".
        int ringtoneNumber = position + 1;
        String ringtoneFileName = TextFormat.format("Ringtone ", ringtoneNumber, ".mp3");
        String ringtoneUrl = UrlJoiner.join(this.url, ringtoneFileName);
        RingtoneRowBinding binding = holder.binding;
        // The path is the directory string followed directly by the file name, with no separator
        // added here, and the check runs again on every bind.
        boolean isRingtoneDownloaded = new File(DialerUtils.getRingtoneDirectory() + ringtoneFileName).exists();
        binding.title.setText(ringtoneFileName);
        View downloadButton = binding.downloadButton;
        AdsUtilsKt.beGoneIf(downloadButton, isRingtoneDownloaded);
        // For example, at position 4 the icon's visibility depends on whether 5 is in
        // filteredPositions.
        AdsUtilsKt.beGoneIf(binding.icon, !this.filteredPositions.contains(ringtoneNumber));
        binding.row.setOnClickListener(new ActionClickListener2(this, ringtoneUrl, position, isRingtoneDownloaded, ringtoneFileName));
        downloadButton.setOnClickListener(new RingtoneButtonClickListener(this, ringtoneUrl, position, isRingtoneDownloaded, ringtoneFileName));
        // Only position itemCount - 1 is the last row; with 10 rows that is position 9.
        AdsUtilsKt.beGoneIf(binding.divider, position == this.itemCount - 1);
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // missingId follows the lookup in progress; the fourth child is only checked for presence,
        // and the root layout is passed twice, once as root and once as row.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558520, parent, false);
        int missingId = 2131361937;
        AppCompatImageButton button = (AppCompatImageButton) ViewBindings.findChildViewById(view, 2131361937);
        if (button != null) {
            missingId = 2131362041;
            MaterialDivider divider = (MaterialDivider) ViewBindings.findChildViewById(view, 2131362041);
            if (divider != null) {
                missingId = 2131362221;
                AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, 2131362221);
                if (icon != null) {
                    missingId = 2131362244;
                    if (ViewBindings.findChildViewById(view, 2131362244) != null) {
                        ConstraintLayout layout = (ConstraintLayout) view;
                        missingId = 2131362784;
                        MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362784);
                        if (title != null) {
                            RingtoneRowBinding binding = new RingtoneRowBinding(layout, button, divider, icon, layout, title);
                            return new RingtoneViewHolder(binding);
                        }
                    }
                }
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
