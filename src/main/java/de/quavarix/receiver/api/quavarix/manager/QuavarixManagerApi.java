/*
 * Declares the Retrofit calls to the manager service, with paths relative to the client's base
 * URL; each returns a Call that callers enqueue or execute.
 */
package de.quavarix.receiver.api.quavarix.manager;

import de.quavarix.receiver.api.quavarix.manager.dto.SyncTimeDTO;
import de.quavarix.receiver.bus.ReportBugEvent;
import de.quavarix.receiver.bus.TokenRequest;

import retrofit2.http.GET;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.POST;
import okhttp3.RequestBody;
import retrofit2.http.Body;
import okhttp3.ResponseBody;

public interface QuavarixManagerApi {
  @GET("app/dispatcher/time")
  Call<SyncTimeDTO> timeSync();

  @POST("bugreports")
  Call<ResponseBody> reportbug(@Body ReportBugEvent reportbugInput);
  
  /**
   * All three headers and the body come from the caller; QuavarixManagerService sends the stored
   * token, "gzip" and "application/json" with an already compressed body.
   */
  @POST("app/reader/sync")
  Call<ResponseBody> sync(@Header("Authorization")String authHeader, @Header("Content-Encoding")String dataIsZipped,
                             @Header("Content-Type")String contentType, @Body RequestBody data);
    @POST("login")
    Call<ResponseBody> login(@Body TokenRequest loginParameters);
}
