/*
 * Models one contact with its phones, emails, events, details, relations and websites, and moves
 * it between components through an Android Parcel. The nested creator rebuilds an instance by
 * reading exactly the sequence writeToParcel writes: contactId, name, lookUpKey and firstChar,
 * then each of the six lists as a count followed by its elements, then photoUri and note. Each
 * list delegates to its element type's writeToParcel and CREATOR, so those types must read back
 * exactly what they write. The mask constructor and the no-argument constructor fill unset values
 * with zero, empty strings and new empty lists before reaching the full constructor.
 */
package app.contacts.model;

import kotlin.jvm.internal.Intrinsics;
import calls.CallNotificationManager;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Iterator;

public final class Contact implements Parcelable {
    public static final Parcelable.Creator<Contact> CREATOR = new ContactCreator();
    public final String firstChar;
    public final String lookUpKey;
    /**
     * The six lists are stored as passed, without copying. A caller that keeps a reference and
     * edits it also changes this contact, its equality and its hash code.
     */
    public final ArrayList<ContactDetail> myDetails;
    public final ArrayList<ContactEmail> myEmails;
    public final ArrayList<ContactEvent> myEvents;

    public final ArrayList<ContactPhone> myPhones;
    public final ArrayList<ContactRelation> myRelations;
    public final ArrayList<ContactWebsite> myWebsites;
    /**
     * contactId, name, photoUri and note can be reassigned after construction. Because hashCode
     * reads them, changing one while the contact sits in a hash-based collection leaves it under a
     * stale hash.
     */
    public String name;
    public String photoUri;
    public String note;
    /** The phone number a phone-row query (searchPhoneContacts, getContactByLookupKey) read. */
    public String number = "";
    public int contactId;

    public static final class ContactCreator implements Parcelable.Creator<Contact> {
        public ContactCreator() {
        }

        @Override // Parcelable.Creator
        public Contact createFromParcel(Parcel parcel) {
            Intrinsics.checkNotNullParameter(parcel, "parcel");
            int contactId = parcel.readInt();
            String name = parcel.readString();
            String lookUpKey = parcel.readString();
            String firstChar = parcel.readString();
            // Each list is preceded by its element count, and the loop calls the element type's
            // creator that many times. A count of zero yields an empty list and consumes nothing
            // more.
            int size = parcel.readInt();
            ArrayList<ContactPhone> myPhones = new ArrayList<>(size);
            for (int i = 0; i != size; i++) {
                myPhones.add(ContactPhone.CREATOR.createFromParcel(parcel));
            }
            int size2 = parcel.readInt();
            ArrayList<ContactEmail> myEmails = new ArrayList<>(size2);
            for (int i2 = 0; i2 != size2; i2++) {
                myEmails.add(ContactEmail.CREATOR.createFromParcel(parcel));
            }
            int size3 = parcel.readInt();
            ArrayList<ContactEvent> myEvents = new ArrayList<>(size3);
            for (int i3 = 0; i3 != size3; i3++) {
                myEvents.add(ContactEvent.CREATOR.createFromParcel(parcel));
            }
            int size4 = parcel.readInt();
            ArrayList<ContactDetail> myDetails = new ArrayList<>(size4);
            for (int i4 = 0; i4 != size4; i4++) {
                myDetails.add(ContactDetail.CREATOR.createFromParcel(parcel));
            }
            int size5 = parcel.readInt();
            ArrayList<ContactRelation> myRelations = new ArrayList<>(size5);
            for (int i5 = 0; i5 != size5; i5++) {
                myRelations.add(ContactRelation.CREATOR.createFromParcel(parcel));
            }
            int size6 = parcel.readInt();
            ArrayList<ContactWebsite> myWebsites = new ArrayList<>(size6);
            for (int i6 = 0; i6 != size6; i6++) {
                myWebsites.add(ContactWebsite.CREATOR.createFromParcel(parcel));
            }
            // photoUri and note come last because writeToParcel writes them after the six lists;
            // reading them earlier would misalign every later value.
            String photoUri = parcel.readString();
            String note = parcel.readString();
            // readString can return null. The constructor rejects null for name, lookUpKey,
            // firstChar, photoUri and note, so a parcel carrying null in any of them makes
            // creation throw.
            return new Contact(contactId, name, lookUpKey, firstChar, myPhones, myEmails, myEvents, myDetails, myRelations, myWebsites, photoUri, note);
        }

        @Override // Parcelable.Creator
        public Contact[] newArray(int i) {
            return new Contact[i];
        }
    }

    @Override // Object
    public String toString() {
        return "MyContact(contactId=" + this.contactId + ", name=" + this.name + ", lookUpKey=" + this.lookUpKey + ", firstChar=" + this.firstChar + ", myPhones=" + this.myPhones + ", myEmails=" + this.myEmails + ", myEvents=" + this.myEvents + ", myDetails=" + this.myDetails + ", myRelations=" + this.myRelations + ", myWebsites=" + this.myWebsites + ", photoUri=" + this.photoUri + ", note=" + this.note + ')';
    }

    public int hashCode() {
        // Starts from contactId and folds each field in the same order equals compares them, with
        // multiplier 31. String fields pass through CallNotificationManager.accumulateHash, and
        // the lists add their own hash codes.
        int result = Integer.hashCode(this.contactId);
        return this.note.hashCode() + CallNotificationManager.accumulateHash(this.photoUri, (this.myWebsites.hashCode() + ((this.myRelations.hashCode() + ((this.myDetails.hashCode() + ((this.myEvents.hashCode() + ((this.myEmails.hashCode() + ((this.myPhones.hashCode() + CallNotificationManager.accumulateHash(this.firstChar, CallNotificationManager.accumulateHash(this.lookUpKey, CallNotificationManager.accumulateHash(this.name, result * 31, 31), 31), 31)) * 31)) * 31)) * 31)) * 31)) * 31)) * 31, 31);
    }

    @Override // Object
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Contact)) {
            return false;
        }
        Contact contact = (Contact) other;
        // Compares all twelve constructor fields. Lists count as equal when they hold equal
        // elements in the same order, as ArrayList.equals defines.
        return this.contactId == contact.contactId && Intrinsics.areEqual(this.name, contact.name) && Intrinsics.areEqual(this.lookUpKey, contact.lookUpKey) && Intrinsics.areEqual(this.firstChar, contact.firstChar) && Intrinsics.areEqual(this.myPhones, contact.myPhones) && Intrinsics.areEqual(this.myEmails, contact.myEmails) && Intrinsics.areEqual(this.myEvents, contact.myEvents) && Intrinsics.areEqual(this.myDetails, contact.myDetails) && Intrinsics.areEqual(this.myRelations, contact.myRelations) && Intrinsics.areEqual(this.myWebsites, contact.myWebsites) && Intrinsics.areEqual(this.photoUri, contact.photoUri) && Intrinsics.areEqual(this.note, contact.note);
    }

    public Contact(int i, String str, String str2, String str3, ArrayList<ContactPhone> arrayList, ArrayList<ContactEmail> arrayList2, ArrayList<ContactEvent> arrayList3, ArrayList<ContactDetail> arrayList4, ArrayList<ContactRelation> arrayList5, ArrayList<ContactWebsite> arrayList6, String str4, String str5) {
        // The five strings must be non-null or these checks throw. The lists are not checked here,
        // yet hashCode and writeToParcel call methods on them, so they must be non-null too.
        Intrinsics.checkNotNullParameter(str, "name");
        Intrinsics.checkNotNullParameter(str2, "lookUpKey");
        Intrinsics.checkNotNullParameter(str3, "firstChar");
        Intrinsics.checkNotNullParameter(str4, "photoUri");
        Intrinsics.checkNotNullParameter(str5, "note");
        this.contactId = i;
        this.name = str;
        this.lookUpKey = str2;
        this.firstChar = str3;
        this.myPhones = arrayList;
        this.myEmails = arrayList2;
        this.myEvents = arrayList3;
        this.myDetails = arrayList4;
        this.myRelations = arrayList5;
        this.myWebsites = arrayList6;
        this.photoUri = str4;
        this.note = str5;
    }

    // Bits set in the mask replace the matching argument by its default value.
    public Contact(int i, String str, String str2, String str3, String str4, int i2) {
        // The mask bits select defaults: 1 sets contactId to 0, while 2, 4, 8 and 1024 set name,
        // lookUpKey, firstChar and photoUri to empty strings. The lists are always fresh and note
        // is always empty. For example, mask 1036 (1024 + 8 + 4) keeps the given id and name but
        // blanks lookUpKey, firstChar and photoUri.
        this((i2 & 1) != 0 ? 0 : i, (i2 & 2) != 0 ? "" : str, (i2 & 4) != 0 ? "" : str2, (i2 & 8) != 0 ? "" : str3, new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), new ArrayList(), (i2 & 1024) != 0 ? "" : str4, "");
    }

    public Contact() {
        // Mask 4095 sets bits 1 through 2048, which include 1, 2, 4, 8 and 1024. Every null
        // argument is therefore replaced, and the result has id 0, empty strings and empty lists.
        this(0, null, null, null, null, 4095);
    }

    @Override // Parcelable
    public int describeContents() {
        return 0;
    }

    @Override // Parcelable
    public void writeToParcel(Parcel parcel, int i) {
        Intrinsics.checkNotNullParameter(parcel, "dest");
        // The flags value i is passed on unchanged to every element's writeToParcel.
        parcel.writeInt(this.contactId);
        parcel.writeString(this.name);
        parcel.writeString(this.lookUpKey);
        parcel.writeString(this.firstChar);
        // The count is written before the elements so the reader can size its list and know when
        // to stop.
        parcel.writeInt(this.myPhones.size());
        Iterator<ContactPhone> it = this.myPhones.iterator();
        while (it.hasNext()) {
            it.next().writeToParcel(parcel, i);
        }
        parcel.writeInt(this.myEmails.size());
        Iterator<ContactEmail> it2 = this.myEmails.iterator();
        while (it2.hasNext()) {
            it2.next().writeToParcel(parcel, i);
        }
        parcel.writeInt(this.myEvents.size());
        Iterator<ContactEvent> it3 = this.myEvents.iterator();
        while (it3.hasNext()) {
            it3.next().writeToParcel(parcel, i);
        }
        parcel.writeInt(this.myDetails.size());
        Iterator<ContactDetail> it4 = this.myDetails.iterator();
        while (it4.hasNext()) {
            it4.next().writeToParcel(parcel, i);
        }
        parcel.writeInt(this.myRelations.size());
        Iterator<ContactRelation> it5 = this.myRelations.iterator();
        while (it5.hasNext()) {
            it5.next().writeToParcel(parcel, i);
        }
        parcel.writeInt(this.myWebsites.size());
        Iterator<ContactWebsite> it6 = this.myWebsites.iterator();
        while (it6.hasNext()) {
            it6.next().writeToParcel(parcel, i);
        }
        parcel.writeString(this.photoUri);
        parcel.writeString(this.note);
    }
}
