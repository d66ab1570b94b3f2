/*
 * Adapts a list of TicketElement rows to ticket cards in a RecyclerView and supports filtering by
 * client name. mData is the caller's own list and holds what the cards show. oData is a copy taken
 * at construction, and filter rebuilds mData from it. Tapping a card stores that ticket's visit id
 * in the application object and opens TicketTab.
 */
package com.talmevia.megabite;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

public class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.ViewHolder> {

    /**
     * The same list object the caller passed in, so filter clears and refills the caller's list
     * too.
     */
    final List<TicketElement> mData;
    /**
     * Snapshot of the rows at construction. Rows added to the caller's list later never appear in
     * filter results.
     */
    final List<TicketElement> oData;
    final LayoutInflater mInflater;
    final Context context;
    GlobalClass globalClass;

    // data is passed into the constructor
    public TicketAdapter(List<TicketElement> itemList, Context context) {
        this.mInflater = LayoutInflater.from(context);
        this.context = context;
        this.mData = itemList;
        this.oData = new ArrayList<>();
        this.oData.addAll(itemList);
        this.globalClass = (GlobalClass) context.getApplicationContext();
    }

    // inflates the row layout from xml when needed
    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.list_tickets, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {

        try{
            // Re-applies the fade animation on every bind, including rebinds while scrolling.
            holder.cardView.setAnimation(AnimationUtils.loadAnimation(context, R.anim.fade_transition));
            holder.bindData(mData.get(position));
            holder.cardView.setOnClickListener(view -> {
                Intent intent = new Intent(context, TicketTab.class);
                // The position is read at click time rather than at bind time, because filtering
                // can shift rows after binding.
                globalClass.setTicketID(mData.get(holder.getAbsoluteAdapterPosition()).getVisitaId());
                context.startActivity(intent);
            });
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    // total number of rows
    @Override
    public int getItemCount() {
        return mData.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView fecha;
        TextView motivo;
        TextView cliente;
        TextView direccion;
        TextView notas;
        TextView contacto;
        CardView cardView;

        ViewHolder(View itemView) {
            super(itemView);
            try {
                fecha = itemView.findViewById(R.id.fechaTextView);
                motivo = itemView.findViewById(R.id.motivoTextView);
                cliente = itemView.findViewById(R.id.clienteTextView);
                direccion = itemView.findViewById(R.id.direccionTextView);
                notas = itemView.findViewById(R.id.notasTextView);
                contacto = itemView.findViewById(R.id.contactoTextView);
                cardView = itemView.findViewById(R.id.cv);
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        void bindData(final TicketElement item) {
            try {
                // Date, reason and client are trimmed; address, notes and contact are shown as
                // given.
                fecha.setText(item.getFecha().trim());
                motivo.setText(item.getMotivo().trim());
                cliente.setText(item.getCliente().trim());
                direccion.setText(item.getDireccion());
                notas.setText(item.getNotas());
                contacto.setText(item.getContacto());
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Matches a case-insensitive substring of the client name against the full snapshot. For
     * example, "ana" keeps "Mariana" and "ANA Ruiz" but drops "Luis", and an empty string restores
     * every row.
     */
    public void filter(String strSearch) {
        try{
            this.mData.clear();
            if (strSearch.isEmpty()) {
                this.mData.addAll(this.oData);
            } else {
                List<TicketElement> collect = this.oData.stream().
                        filter(i -> i.getCliente().toLowerCase().contains(strSearch.toLowerCase())).collect(Collectors.toList());
                this.mData.addAll(collect);
            }
            // Any number of rows may have changed, so the whole list is refreshed instead of
            // single items.
            this.notifyDataSetChanged();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
}
