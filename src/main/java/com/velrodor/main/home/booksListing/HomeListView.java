/*
 * Adapter that turns a list of LawDetailsBean into law_details_rowlisting_item rows for
 * HierarchyListFragment's list. Each row has a label, a details text and an icon chosen by bean
 * type 1 to 9. When lawDetailsArray is given, rows show Base64-decoded text clipped to 20
 * characters; otherwise they show the bean name and number. Row views are recycled through a
 * holder stored as the view tag.
 */
package com.velrodor.main.home.booksListing;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.app.ActionBarActivity;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.main.home.model.LawDetailsBean;
import com.velrodor.utils.Constants;

import java.util.ArrayList;

public class HomeListView extends BaseAdapter implements Constants {

    private ActionBarActivity activity;
    private ArrayList<LawDetailsBean> detailsCellList;
    /**
     * Each adapter's own, from the activity it was built with.
     */
    private LayoutInflater inflater = null;
    private String hierarchyTitle;
    private String[] lawDetailsArray;

    public HomeListView() {
        //// Empty constructor
    }  //// End of constructor


    /**
     * title is the label prefix used in decoded-text mode; a null lawDetailsArray selects
     * name-and-number mode.
     */
    public HomeListView(ActionBarActivity activity, ArrayList<LawDetailsBean> detailCellList, String title, String[] lawDetailsArray) {
        this.hierarchyTitle = title;
        this.lawDetailsArray = lawDetailsArray;
        this.activity = activity;
        this.detailsCellList = detailCellList;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return detailsCellList.size();
    }

    @Override
    public Object getItem(int position) {
        return detailsCellList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply the position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LawDetailsControlItemsHolder linViewHolder;
        View vi = convertView;
        // A new row is inflated only when the list has no view to recycle; the holder keeps the
        // three child lookups so that recycled rows skip findViewById.
        if (convertView == null) {

            //// Inflating Req view
            vi = inflater.inflate(R.layout.law_details_rowlisting_item, null);

            //// Creating View Holder
            linViewHolder = new LawDetailsControlItemsHolder();

            //// Extracting txt view fro details
            linViewHolder.txtViewDetails = (TextView) vi.findViewById(R.id.lawDetailsRowParentTitle);

            //// Extractig txt view for label
            linViewHolder.txtViewLabel = (TextView) vi.findViewById(R.id.lawDetailsRowLabel);

            //// Extracting and linking the imageview
            linViewHolder.imageViewBookStatus = (ImageView) vi.findViewById(R.id.icon_text);

            //// Link view holder
            vi.setTag(linViewHolder);
        } // End of if
        else {
            //// Getting view holder
            linViewHolder = (LawDetailsControlItemsHolder) vi.getTag();
        }// End of else

        if (lawDetailsArray != null) {
            // The label first reads as the title plus the 1-based position, so "Chapter" at
            // position 2 gives "Chapter(3)"; it is replaced by the bean name if decoding succeeds.
            linViewHolder.txtViewLabel.setText(hierarchyTitle + "(" + Integer.toString(position + 1) + ")");
            //// Extracting the title text
            String stringDetails = null;
            //// Decoding the string
            try {
                // lawDetailsArray is indexed by position, so it needs at least as many entries as
                // the list.
                stringDetails = new String(Base64.decode(lawDetailsArray[position].getBytes(), Base64.DEFAULT));
            } catch (IllegalArgumentException e) {
                // A malformed entry leaves stringDetails null, so the row keeps the numbered label
                // and whatever details text a recycled view already had.
                e.printStackTrace();
            } // End of try-catch
            if (stringDetails != null) {//// Setting up values for text view of details and label
                // Shows at most the first 20 characters: a 35-character string is cut to 20, and
                // an 8-character one is shown whole.
                linViewHolder.txtViewDetails.setText(stringDetails.substring(0, stringDetails.length() < 20 ? stringDetails.length() : 20));
                linViewHolder.txtViewLabel.setText(detailsCellList.get(position).getName());
            } // End of if
        } else {
            Log.v("Book Type ", "Book Type next " + detailsCellList.get(position).getType());

            //// Setting up values for text view of details and labels
            linViewHolder.txtViewLabel.setText(detailsCellList.get(position).getName());
            // A number of "NoData" is shown as empty text.
            linViewHolder.txtViewDetails.setText(detailsCellList.get(position).getNumber().equals("NoData") ? "" : detailsCellList.get(position).getNumber());
            linViewHolder.elemtType = detailsCellList.get(position).getType();
        } // End of else

        Resources res = activity.getResources();
        // Types outside 1 to 9 set no icon, so a recycled row keeps the icon it had before.
        if (detailsCellList.get(position).getType() == 1) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.law));
        else if (detailsCellList.get(position).getType() == 2) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.book));
        else if (detailsCellList.get(position).getType() == 3) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.section));
        else if (detailsCellList.get(position).getType() == 4) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.chapter));
        else if (detailsCellList.get(position).getType() == 5) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.branch));
        else if (detailsCellList.get(position).getType() == 6) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.one_two_three));
        else if (detailsCellList.get(position).getType() == 7) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.article));
        else if (detailsCellList.get(position).getType() == 8) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.definitions));
        else if (detailsCellList.get(position).getType() == 9) linViewHolder.imageViewBookStatus.setImageDrawable(res.getDrawable(R.drawable.court));

        return vi;
    }

    /**
     * Stored as each row's tag; elemtType is set only in name-and-number mode.
     */
    static class LawDetailsControlItemsHolder {
        TextView txtViewLabel, txtViewDetails;
        ImageView imageViewBookStatus;
        int elemtType;
    } // End of class
}
