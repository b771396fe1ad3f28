/*
 * Gathers the display texts of a booking and the customer's contact into one create_order payload.
 * Its field names are already in snake_case, so serializing fields by name yields those keys
 * without annotations. All values are set once in the constructor and only read afterwards.
 */
package com.briveren.vnptmedia.soft.vnptpaysdkfull.model.film;

import java.io.Serializable;

/** The order: film, session and cinema shown to the user, the seats and the customer's contact. */
public class CreateOrderFilmInput implements Serializable {
    private String film_name;
    private String session_time;
    private String cinema_name;
    private String cinema_address;
    private String customer_name;
    private String customer_phone;
    private String customer_email;
    /**
     * The nested seat list; it is held by reference from the caller.
     */
    private BookingDataInput booking_data;

    /**
     * All parameters but the last are Strings in a fixed order, so mixing up cinema_name and
     * cinema_address, or the phone and email, compiles and sends the wrong data.
     */
    public CreateOrderFilmInput(String film_name, String session_time, String cinema_name, String cinema_address,
                                String customer_name, String customer_phone, String customer_email,
                                BookingDataInput booking_data) {
        this.film_name = film_name;
        this.session_time = session_time;
        this.cinema_name = cinema_name;
        this.cinema_address = cinema_address;
        this.customer_name = customer_name;
        this.customer_phone = customer_phone;
        this.customer_email = customer_email;
        this.booking_data = booking_data;
    }

    public String getFilm_name() {
        return film_name;
    }

    public String getSession_time() {
        return session_time;
    }

    public String getCinema_name() {
        return cinema_name;
    }

    public String getCinema_address() {
        return cinema_address;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public String getCustomer_phone() {
        return customer_phone;
    }

    public String getCustomer_email() {
        return customer_email;
    }

    public BookingDataInput getBooking_data() {
        return booking_data;
    }
}
