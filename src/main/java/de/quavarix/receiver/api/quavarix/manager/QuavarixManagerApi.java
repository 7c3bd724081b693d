package de.quavarix.receiver.api.quavarix.manager;

import de.quavarix.receiver.api.quavarix.manager.dto.SyncTimeDTO;
import de.quavarix.receiver.bus.ReportBugEvent;
import de.quavarix.receiver.bus.TokenRequest;

import unnamed.by1;
import unnamed.dx1;
import unnamed.ey1;
import unnamed.ky1;
import unnamed.ws1;
import unnamed.wx1;
import unnamed.zs1;

/**
 * Remote endpoints; every call returns an unexecuted call object that callers run sync or async.
 */
public interface QuavarixManagerApi {
  @by1("app/dispatcher/time")
  dx1<SyncTimeDTO> timeSync();

  @ky1("bugreports")
  dx1<zs1> reportbug(@wx1 ReportBugEvent reportbugInput);
  
  /**
   * The body is expected to already be gzip-compressed; the caller passes the matching
   * Content-Encoding header.
   */
  @ky1("app/reader/sync")
  dx1<zs1> sync(@ey1("Authorization")String authHeader, @ey1("Content-Encoding")String dataIsZipped,
                             @ey1("Content-Type")String contentType, @wx1 ws1 data);
    @ky1("login")
    dx1<zs1> login(@wx1 TokenRequest loginParameters);
}
