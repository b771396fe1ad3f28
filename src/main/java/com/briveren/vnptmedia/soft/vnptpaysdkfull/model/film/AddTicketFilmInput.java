package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import org.codehaus.jackson.annotate.JsonProperty;

import java.io.Serializable;
import java.util.List;

/** Tickets wanted for one session; the two flags ask to hold the seats and to pick them automatically. */
public class AddTicketFilmInput implements Serializable {
    @JsonProperty("session_id")
    private long sessionId;
    @JsonProperty("tickets")
    private List<TicketFilm> tickets;
    @JsonProperty("hold_seat")
    private boolean holdSeat;
    @JsonProperty("auto_seat")
    private boolean autoSeat;

    public AddTicketFilmInput(long sessionId, List<TicketFilm> tickets, boolean holdSeat, boolean autoSeat) {
        this.sessionId = sessionId;
        this.tickets = tickets;
        this.holdSeat = holdSeat;
        this.autoSeat = autoSeat;
    }

    public List<TicketFilm> getTickets() {
        return tickets;
    }
}
