/*
 * Binds history records to RecyclerView rows, one row per index across three parallel arrays. A
 * tap on a row starts PatientInfo with that index's date and name. The constructor keeps the
 * context and only the date, name and medication arrays; it takes the other arrays and does not
 * store them. The row count comes from the date array alone. Each ViewHolder sends its clicks to a
 * listener that onBindViewHolder installs, and passes the position the row holds at the moment of
 * the tap.
 */
package com.teldavik.scriptview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import utils.Constants;

/**
 * History rows over the parallel record arrays: name, medication and scan date. A tap opens
 * PatientInfo on that record by its "Date" and "Name".
 */
public class ListViewAdapter extends RecyclerView.Adapter<ListViewAdapter.ViewHolder> {

    private Context context;
    private String[] itemsDates;
    private String[] itemsNames;
    private String[] itemsMedications;

    public ListViewAdapter(Context context, String[] itemsDates, String[] itemsNames, String[] itemsMedications,
                           String[] itemsInstructions, String[] itemsPrescriptionDates, String[] itemsRefillsRemaining,
                           String[] itmesPrescriber, String[] itmespharmacyName, String[] itmesReorderPrescription,
                           String[] itmesPrescriptionNumber, String[] itemsOtherInformation,
                           String[] itemsExpirationDate, String[] itemsMoreInformation, String[] itemsQuantity) {
        // The context is held for the adapter's lifetime and is used only when a row is tapped, to
        // build and start the PatientInfo intent.
        this.context = context;
        this.itemsDates = itemsDates;
        this.itemsNames = itemsNames;
        this.itemsMedications = itemsMedications;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with attachToRoot false applies the row layout's own layout params.
        // It leaves adding the view to RecyclerView, which would fail if the row were already
        // attached.
        View row = LayoutInflater.from(parent.getContext()).inflate(R.layout.history_row, parent, false);
        return new ViewHolder(row);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        holder.name.setText(itemsNames[position]);
        holder.medication.setText(itemsMedications[position]);
        holder.date.setText(itemsDates[position]);
        // Every bind sets a new listener, replacing the one left from the holder's earlier
        // position. Its position parameter hides the bind-time position, so the record opened is
        // the one at the adapter position at tap time.
        holder.setItemClickListener(new ItemClickListener() {
            @Override
            public void onClick(View view, int position, boolean isLongClick) {
                Intent intent = new Intent(context, PatientInfo.class);
                intent.putExtra("Date", itemsDates[position]);
                intent.putExtra("Name", itemsNames[position]);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Only the dates array sets the count. If the names or medications array is shorter,
        // onBindViewHolder throws ArrayIndexOutOfBoundsException for the extra rows.
        return itemsDates.length;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        TextView name;
        TextView medication;
        TextView date;
        private ItemClickListener itemClickListener;

        public ViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.row_name);
            medication = itemView.findViewById(R.id.row_medication);
            date = itemView.findViewById(R.id.row_date);
            // Each new holder loads its typefaces from assets again, which means three
            // createFromAsset calls per row view created.
            name.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), Constants.font_regular));
            medication.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), Constants.font_light));
            date.setTypeface(Typeface.createFromAsset(itemView.getContext().getAssets(), Constants.font_light));
            itemView.setOnClickListener(this);
        }

        public void setItemClickListener(ItemClickListener itemClickListener) {
            this.itemClickListener = itemClickListener;
        }

        @Override
        public void onClick(View view) {
            // The position is read from getAdapterPosition when the tap happens rather than stored
            // at bind time. The listener must be set by a bind before the first tap.
            itemClickListener.onClick(view, getAdapterPosition(), false);
        }
    }
}
