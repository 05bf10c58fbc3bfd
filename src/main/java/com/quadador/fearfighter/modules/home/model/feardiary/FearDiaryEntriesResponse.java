package com.quadador.fearfighter.modules.home.model.feardiary;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.quadador.fearfighter.modules.home.model.Question;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Ordering looks only at the argument's entry date against today; this object's own date is never
 * read.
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
        SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy", Locale.getDefault());
        try {
            Date selectedDate = sdf.parse(object.getEntryDate());
            // Today is formatted and parsed back so its time of day is dropped; an entry dated
            // today then counts as neither before nor after.
            String today = sdf.format(Calendar.getInstance().getTime());
            Date todayDate = sdf.parse(today);

            // Results are 0 for a past date, 2 for a future one, and -1 for today or an unparsable
            // date.
            if (selectedDate.before(todayDate)) {
                return 0;
            } else if (selectedDate.after(todayDate)) {
                return 2;
            }
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return -1;
    }
}
