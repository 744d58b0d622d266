/*
 * Adapts search results to list rows: each row shows the result's name as its label and, below it,
 * the name of the law found by the result's law number. Row views are recycled through a holder
 * stored as the view's tag, and every bind queries the data source for the parent law.
 */
package com.velrodor.main.search;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velrodor.R;
import com.velrodor.db.LawDetailsDataSource;
import com.velrodor.main.home.model.LawDetailsBean;

import java.util.ArrayList;
import java.util.List;

public class SearchResultListAdapter extends BaseAdapter {
    private Context activity;
    private ArrayList<LawDetailsBean> data;
    /**
     * Each adapter's own, from the activity it was built with.
     */
    private LayoutInflater inflater = null;
    public Resources resources;
    private SearchResultListFragment fragment;
    private int language=1;

    public SearchResultListAdapter(Context activity, ArrayList<LawDetailsBean> data, Resources resLocal, SearchResultListFragment fragment,int language) {

        this.activity = activity;
        this.data = data;
        resources = resLocal;
        this.fragment = fragment;
        this.language=language;
        inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // Never reports fewer than one row; an empty list still counts as 1.
        if (data.size() <= 0) {
            return 1;
        }
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is just the position, so it follows list order.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        View vi = view;
        LawDetailsControlItemsHolder holder;
        // A new row is inflated only when no recycled view is given, and its holder caches the two
        // TextViews in the view's tag.
        if (view == null) {
            vi = inflater.inflate(R.layout.law_details_rowlisting_item, null);
            holder = new LawDetailsControlItemsHolder();
            holder.txtViewLabel = (TextView) vi.findViewById(R.id.lawDetailsRowLabel);
            holder.txtViewDetails=(TextView) vi.findViewById(R.id.lawDetailsRowParentTitle);
            vi.setTag(holder);
        } else {
            holder = (LawDetailsControlItemsHolder) vi.getTag();
        }

        // A result named NoData shows a blank label.
        if(data.get(position).getName().equals("NoData")==true){
            holder.txtViewLabel.setText("");
        }
        else{
        holder.txtViewLabel.setText(data.get(position).getName());
        }

       // A new data source is built on every bind, so each time a row is rebound the parent law
       // query runs again.
       LawDetailsDataSource lawData= new LawDetailsDataSource(activity,language);
        long number=data.get(position).getLawNumber();
        // A negative law number skips the parent lookup and leaves the parent title blank. The key
        // is "1." plus the number, e.g. 12 gives "1.12", the same key the result click uses.
        holder.txtViewDetails.setText("");
        if(number>=0)
        {
            List<LawDetailsBean> lawList=lawData.getLaw("1."+Long.toString(number));
            if(lawList.size()>0)
            {
                holder.txtViewDetails.setText(lawList.get(0).getName());
            }
        }
        holder.elementType=data.get(position).getType();
        return vi;
    }

    private static class LawDetailsControlItemsHolder {
        TextView txtViewLabel;
        TextView txtViewDetails;
        int elementType;
    }

}
