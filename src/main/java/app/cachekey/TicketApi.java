/*
 * Posts a request body to each of two endpoints, one answering with the activity list and the
 * other with venue info; the configured converter serializes the bodies.
 */
package app.cachekey;

import reactive.DeferredTask;

import gov.alvavo.card.api.entity.ticket.TicketListResponse;
import gov.alvavo.card.api.entity.ticket.TicketsRequest;
import gov.alvavo.card.api.entity.ticket.VenueRequest;
import gov.alvavo.card.api.entity.ticket.VenueResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface TicketApi {
    @POST("api/JRS/ActList")
    DeferredTask<TicketListResponse> listActivities(@Body TicketsRequest ticketsRequest);

    @POST("api/JRS/SPSInfo")
    DeferredTask<VenueResponse> getVenueInfo(@Body VenueRequest venueRequest);
}
