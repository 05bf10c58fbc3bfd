/*
 * Shows questionnaires as RecyclerView cards, each with an icon looked up from a drawable name and
 * a title. The questionnaire's status picks the tint colors and whether tapping the card sends its
 * adapter position to the listener stored by setQuestionnaireCallback. Holders are recycled, so
 * each bind resets colors and the click listener for the new item.
 */
package com.quadador.fearfighter.modules.moduleone.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.quadador.fearfighter.R;
import com.quadador.fearfighter.modules.OnItemClickListener;
import com.quadador.fearfighter.modules.home.model.Questionnaires;

import java.util.List;

public class QuestionnaireAdapter extends RecyclerView.Adapter<QuestionnaireAdapter.ViewHolder> {

    private List<Questionnaires> mQuestionnairesList;
    private Context mContext;
    private OnItemClickListener mOnItemClickListener;

    public QuestionnaireAdapter(Context context, List<Questionnaires> questionnairesList) {
        this.mContext = context;
        this.mQuestionnairesList = questionnairesList;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_questinnaire, parent, false);
        ViewHolder holder = new ViewHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Questionnaires questionnaires = mQuestionnairesList.get(position);
        // A null or empty icon name skips the lookup. The name is lowercased to match drawable
        // resource naming, and getIdentifier returns 0 when no drawable has that name.
        if (!TextUtils.isEmpty(questionnaires.getIconName())) {
            int resId = mContext.getResources().getIdentifier(questionnaires.getIconName().toLowerCase(), "drawable",
                    mContext.getPackageName());
            holder.mQuestionnaireIconIv.setBackgroundResource(resId);
        }
        // Status 2 tints text and icon bali_hai and disables clicks. Status 1 uses madison text
        // with a colorPrimary icon and enables clicks. Status 0 uses the same colors as 1 but
        // leaves clicks off.
        if (questionnaires.getQuestionnaireStatus() == 2) {
            holder.setListener(R.color.bali_hai, R.color.bali_hai, false);
        } else if (questionnaires.getQuestionnaireStatus() == 1) {
            holder.setListener(R.color.madison, R.color.colorPrimary, true);
        } else if (questionnaires.getQuestionnaireStatus() == 0) {
            holder.setListener(R.color.madison, R.color.colorPrimary, false);
        }
        holder.mQuestionnaireTitleTv.setText(questionnaires.getTitle());
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so no rows are created.
        return mQuestionnairesList != null ? mQuestionnairesList.size() : 0;
    }

    public void setQuestionnaireCallback(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.questionnaire_icon_iv) ImageButton mQuestionnaireIconIv;
        @BindView(R.id.questionnaire_title_tv) TextView mQuestionnaireTitleTv;
        @BindView(R.id.questionnaire_main_layout) CardView mCardView;


        ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        private void setListener(int textColor, int imageColor, boolean isEnabled) {
            mQuestionnaireTitleTv.setTextColor(ContextCompat.getColorStateList(mContext, textColor));
            // The filter tints the icon's current background drawable, which onBindViewHolder sets
            // from the icon name just before this call.
            mQuestionnaireIconIv.getBackground().setColorFilter(mContext.getResources().getColor(imageColor),
                    PorterDuff.Mode.SRC_ATOP);
            if (isEnabled) {
                mCardView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        // The position is read when the click happens rather than at bind time, so
                        // it stays correct after items shift.
                        mOnItemClickListener.onItemClick(view, getAdapterPosition());
                    }
                });

            } else {
                // Clearing the listener matters because of recycling: a card last bound with
                // clicks enabled would otherwise still open its old position.
                mCardView.setOnClickListener(null);
            }
        }
    }
}
