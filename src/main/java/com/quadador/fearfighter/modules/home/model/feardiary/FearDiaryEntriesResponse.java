package com.quadador.fearfighter.modules.home.model.feardiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.home.model.Question;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Entries order by their entry dates, oldest first.
 */
public class FearDiaryEntriesResponse  implements Comparable<FearDiaryEntriesResponse> {

    @SerializedName("EntryDate")
    @Expose
    private String entryDate;
    @SerializedName("Questions")
    @Expose
    private List<Question> questions = null;
private  int status;
    public String getEntryDate() {
        return entryDate;
    }

    public void setEntryDate(String entryDate) {
        this.entryDate = entryDate;
    }

    public List<Question> getQuestions() {
        return questions;
    }

    public void setQuestions(List<Question> questions) {
        this.questions = questions;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {this.status = status; }

    @Override
    public int compareTo(FearDiaryEntriesResponse object) {
        // Entry dates are stored as ddMMyyyy, for example "27042017".
        SimpleDateFormat sdf = new SimpleDateFormat("ddMMyyyy", Locale.getDefault());
        try {
            Date selectedDate = sdf.parse(object.getEntryDate());
            Date ownDate = sdf.parse(entryDate);

            // Results are 1 when the argument's date is earlier, -1 when it is later, and 0 for
            // the same date or an unparsable date.
            if (selectedDate.before(ownDate)) {
                return 1;
            } else if (selectedDate.after(ownDate)) {
                return -1;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return 0;
    }
}
