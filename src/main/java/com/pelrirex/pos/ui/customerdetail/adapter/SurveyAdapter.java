/*
 * Lists survey responses as cards showing a star rating, the response date and the comment. One
 * inflater is created from the constructor's context and reused for every card. Each position is
 * bound straight from the list that was passed in, and the holder only owns the bound views.
 */
package com.pelrirex.pos.ui.customerdetail.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.pelrirex.pos.R;
import com.pelrirex.pos.model.SurveyBaseModel;
import com.pelrirex.pos.util.Utilities;

import java.util.List;

public class SurveyAdapter extends RecyclerView.Adapter<SurveyAdapter.MyViewHolder> {

    private final List<SurveyBaseModel> surveyBaseModels;
    private final LayoutInflater mInflater;

    public SurveyAdapter(Context context, List<SurveyBaseModel> surveyBaseModels){
        this.surveyBaseModels = surveyBaseModels;
        mInflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return surveyBaseModels.size();
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        SurveyBaseModel model = surveyBaseModels.get(position);

        // RatingBar takes a float, so the boxed rating is narrowed with floatValue(). Every model
        // needs a non-null rating.
        holder.viewRating.setRating(model.getRating().floatValue());
        holder.tvResponseDate.setText(Utilities.formatCheckDefaultLongDate(model.getResponseTime()));
        holder.tvComment.setText(model.getComment());
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the card itself. The parent is still
        // passed so that the card's layout params are resolved against it.
        View view = mInflater.inflate(R.layout.card_survey,parent,false);
        return new MyViewHolder(view);
    }

    @SuppressLint("NonConstantResourceId")
    public static class MyViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.view_rating)
        RatingBar viewRating;
        @BindView(R.id.tvResponseDate)
        TextView tvResponseDate;
        @BindView(R.id.imgSource)
        ImageView imgSource;
        @BindView(R.id.tvComment)
        TextView tvComment;
        @BindView(R.id.card_view_survey)
        CardView cardViewSurvey;
        public MyViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }
    }
}
