/*
 * Plain holder for one ticket row: the fields shown on a card plus the visit id used to open its
 * detail. The fields are public and also have setters, so they can change after construction.
 */
package com.talmevia.megabite;

public class TicketElement {

    public String fecha;
    public String motivo;
    public String cliente;
    public String direccion;
    public String notas;
    public String contacto;
    /**
     * Not shown on the card; TicketAdapter reads it when the card is tapped.
     */
    public String visitaId;

    /**
     * Stores the arguments as given, with no null checks or trimming; TicketFragment passes
     * strings that are already trimmed, or empty when the server sent null.
     */
    public TicketElement(String fecha, String motivo, String cliente, String direccion, String notas, String contacto, String visitaId) {
        this.fecha = fecha;
        this.motivo = motivo;
        this.cliente = cliente;
        this.direccion = direccion;
        this.notas = notas;
        this.contacto = contacto;
        this.visitaId = visitaId;
    }

    public void setFecha(String fecha) {
        this.fecha = fecha;
    }

    public void setMotivo(String motivo) {
        this.motivo = motivo;
    }

    public void setCliente(String cliente) {
        this.cliente = cliente;
    }

    public void setDireccion(String direccion) {
        this.direccion = direccion;
    }

    public void setNotas(String notas) {
        this.notas = notas;
    }

    public void setContacto(String contacto) {
        this.contacto = contacto;
    }

    public void setVisitaId(String visitaId) {
        this.visitaId = visitaId;
    }

    public String getFecha() {
        return fecha;
    }

    public String getMotivo() {
        return motivo;
    }

    public String getCliente() {
        return cliente;
    }

    public String getDireccion() {
        return direccion;
    }

    public String getNotas() {
        return notas;
    }

    public String getContacto() {
        return contacto;
    }

    public String getVisitaId() {
        return visitaId;
    }
}
