/*
 * Shows contacts as name rows in a RecyclerView and implements SectionIndexer so a fast scroller
 * can jump by initial letter. getSections walks the contacts once, recording each new upper-cased
 * first letter and the position where it first appears into sectionStartPositions, which
 * getPositionForSection and getSectionForPosition then read. Because that list stays null until
 * getSections runs, getPositionForSection called first fails its null check. A click on a row's
 * title reaches clickListener through an ActionClickListener with classId 0. ContactsDiffCallback
 * compares two contact lists by contactId for identity and by equals for content.
 */
package app.contacts.list;

import app.ads.ContactHeaderBinding;
import app.contacts.model.Contact;
import android.view.LayoutInflater;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SectionIndexer;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textview.MaterialTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import kotlin.jvm.internal.Intrinsics;
import androidx.viewbinding.ViewBindings;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.collections.CollectionsKt;

public final class AlphabetIndexedContactAdapter extends RecyclerView.Adapter implements SectionIndexer {
    /**
     * Rebuilt on each getSections call and parallel by index to the sections array it returns.
     */
    public ArrayList<Integer> sectionStartPositions;
    public List<Contact> contacts;
    public final Function1<Contact, Unit> clickListener;

    public static final class ContactsDiffCallback extends DiffUtil.Callback {
        public final List<Contact> oldList;
        public final List<Contact> newList;

        public ContactsDiffCallback(List<Contact> oldContacts, List<Contact> newContacts) {
            this.oldList = oldContacts;
            this.newList = newContacts;
        }

        @Override
        public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
            Contact oldContact = this.oldList.get(oldItemPosition);
            Contact newContact = this.newList.get(newItemPosition);
            return oldContact.contactId == newContact.contactId;
        }

        @Override
        public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
            return Intrinsics.areEqual(this.oldList.get(oldItemPosition), this.newList.get(newItemPosition));
        }

        @Override
        public final int getNewListSize() {
            return this.newList.size();
        }

        @Override
        public final int getOldListSize() {
            return this.oldList.size();
        }
    }

    public static final class ContactHeaderViewHolder extends RecyclerView.ViewHolder {
        public final ContactHeaderBinding binding;

        public ContactHeaderViewHolder(ContactHeaderBinding binding) {
            super((ConstraintLayout) binding.root);
            this.binding = binding;
        }
    }

    public AlphabetIndexedContactAdapter(ArrayList myContacts, Function1 clickListener) {
        this.contacts = myContacts;
        this.clickListener = clickListener;
    }

    @Override
    public final int getItemCount() {
        return this.contacts.size();
    }

    @Override
    public final int getPositionForSection(int sectionIndex) {
        Integer num;
        ArrayList<Integer> arrayList = this.sectionStartPositions;
        if (arrayList != null) {
            num = arrayList.get(sectionIndex);
        } else {
            num = null;
        }
        // A null list fails here; an index past the end throws IndexOutOfBoundsException from get
        // instead.
        Intrinsics.checkNotNull(num);
        return num.intValue();
    }

    /**
     * Returns the last section whose start is at or before position, by finding the first start
     * greater than position and stepping back one. With starts [0, 3, 7], position 5 stops at i =
     * 2 and returns 1, and position 9 passes every start and returns 2.
     */
    @Override
    public final int getSectionForPosition(int position) {
        // Calling getSections rebuilds sectionStartPositions, so the loop reads starts that match
        // the current contacts.
        int length = getSections().length;
        for (int i = 0; i < length; i++) {
            ArrayList<Integer> arrayList = this.sectionStartPositions;
            Intrinsics.checkNotNull(arrayList);
            if (position < arrayList.get(i).intValue()) {
                return i - 1;
            }
        }
        return getSections().length - 1;
    }

    // Collects the distinct first letters and remembers where each one starts.
    @Override
    public final Object[] getSections() {
        ArrayList<String> sections = new ArrayList<>(26);
        this.sectionStartPositions = new ArrayList<>(26);
        int i = 0;
        for (Object obj : this.contacts) {
            int i2 = i + 1;
            // Guards the index counter against wrapping past Integer.MAX_VALUE.
            if (i < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            // Locale.ROOT keeps the upper-casing independent of the device language.
            String upperCase = ((Contact) obj).firstChar.toUpperCase(Locale.ROOT);
            // Only a letter's first appearance starts a section; if contacts are not grouped by
            // letter, later rows of a repeated letter fall under whichever section starts before
            // them.
            if (!sections.contains(upperCase)) {
                sections.add(upperCase);
                ArrayList<Integer> arrayList = this.sectionStartPositions;
                Intrinsics.checkNotNull(arrayList);
                arrayList.add(Integer.valueOf(i));
            }
            i = i2;
        }
        return sections.toArray(new Object[0]);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        ContactHeaderViewHolder holder = (ContactHeaderViewHolder) viewHolder;
        Contact contact = this.contacts.get(position);
        ContactHeaderBinding binding = holder.binding;
        ((MaterialTextView) binding.title).setText(contact.name);
        ((MaterialTextView) binding.title).setOnClickListener(new ActionClickListener(this, contact, 0));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // missingId follows the lookup in progress, so the exception names the child view that was
        // not found; the second child is checked for presence but not kept in the binding.
        View view = LayoutInflater.from(parent.getContext()).inflate(2131558504, parent, false);
        int missingId = 2131362744;
        MaterialTextView title = (MaterialTextView) ViewBindings.findChildViewById(view, 2131362744);
        if (title != null) {
            missingId = 2131362814;
            if (ViewBindings.findChildViewById(view, 2131362814) != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                ContactHeaderBinding binding = new ContactHeaderBinding(layout, title);
                return new ContactHeaderViewHolder(binding);
            }
        }
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
