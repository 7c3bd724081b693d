/*
 * Presents a GetConfigResponse as a TimeRange: the minimum value is the response's interval,
 * fetched with false, the maximum is its ppm value, and the start is its start date.
 */
package unnamed;

import com.ralvelor.nhs31xx.demo.tlogger.Message.Response.GetConfigResponse;

import java.util.Date;

public class ConfigResponseAdapter implements TimeRange
{
    public final GetConfigResponse response;

    public ConfigResponseAdapter(NfcIntellilogReader.LoopState loopState, GetConfigResponse response)
    {
        this.response = response;
    }

    @Override
    public double getMinValue()
    {
        return this.response.getInterval(false);
    }

    @Override
    public double getMaxValue()
    {
        return this.response.getPpm();
    }

    @Override
    public Date getStart()
    {
        return this.response.getStart();
    }
}
