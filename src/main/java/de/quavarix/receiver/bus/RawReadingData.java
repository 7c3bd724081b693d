/*
 * Carries a Reading together with two status flags, faulty and not possible, and a list of error
 * message objects. The constructor takes the reading first, then the two flags, then the list,
 * which differs from the field order. Every field can be replaced through its setter after
 * construction. toString lists all four fields in one line, relying on the Reading's and the
 * list's own string forms.
 */
package de.quavarix.receiver.bus;

import de.quavarix.receiver.model.Reading;

import java.util.List;


/**
 * An event to notify the ArchiveFragment mCallback that an error has occurred while reading the Reading
 *
 */
public class RawReadingData
{

    private boolean mFaulty;
    private boolean mNotPossible;
    private Reading mReading;
    /**
     * Elements are plain Objects, so a receiver must know their concrete type before using them.
     */
    private List<Object> mErrorMsg;

    public RawReadingData(Reading reading, boolean faulty, boolean isNotPossible, List<Object> errorMsg )
    {
        this.mFaulty = faulty;
        mReading = reading;
        mErrorMsg = errorMsg;
        this.mNotPossible = isNotPossible;
    }

    public Reading getReading()
    {
        return mReading;
    }

    public List<Object> getmErrorMsg()
    {
        return mErrorMsg;
    }

    public boolean isFaulty()
    {
        return mFaulty;
    }

    public boolean isNotPossible()
    {
        return mNotPossible;
    }

    public void setFaulty(boolean faulty )
    {
        this.mFaulty = faulty;
    }

    public void setNotPossible(boolean notPossible )
    {
        this.mNotPossible = notPossible;
    }

    public void setReading(Reading reading )
    {
        this.mReading = reading;
    }

    public void setmErrorMsg( List<Object> mErrorMsg )
    {
        this.mErrorMsg = mErrorMsg;
    }

    @Override
    public String toString()
    {
        return new StringBuilder("RawReadingData{mFaulty=")
                .append( mFaulty )
                .append(", mNotPossible=")
                .append(mNotPossible)
                .append(", mReading=")
                .append(mReading)
                .append(", mErrorMsg=")
                .append(mErrorMsg)
                .append('}')
                .toString();
    }
}
