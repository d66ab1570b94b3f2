package com.talmevia.megabite;

import android.app.Application;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * The application. Holds the session that every screen reads: the technician and sucursal set at
 * login, the ticket (visit) opened from the list, its client and the installation notes.
 */
public class GlobalClass extends Application {

    private String id;
    private String sucursalId;
    private String ticketID;
    private String idCliente;
    private String notasInstalacion;
    private RequestQueue requestQueue;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSucursalId() {
        return sucursalId;
    }

    public void setSucursalId(String sucursalId) {
        this.sucursalId = sucursalId;
    }

    public String getTicketID() {
        return ticketID;
    }

    public void setTicketID(String ticketID) {
        this.ticketID = ticketID;
    }

    public String getIdCliente() {
        return idCliente;
    }

    public void setIdCliente(String idCliente) {
        this.idCliente = idCliente;
    }

    public String getNotasInstalacion() {
        return notasInstalacion;
    }

    public void setNotasInstalacion(String notasInstalacion) {
        this.notasInstalacion = notasInstalacion;
    }

    /** The app's one Volley queue: its threads start with the first request and serve every screen. */
    public RequestQueue getRequestQueue() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        return requestQueue;
    }
}
