package com.evmeria.poirot.model;

/**
 * Base for every case. It holds id, title, type, statement and solution, all fixed at construction
 * because there are no setters.
 */
public class Caso {

    private int id;
    private String titulo;
    private String tipo;
    private String enunciado;
    private String solucion;

    /**
     * Constructor general para todos los casos
     * @param i Id
     * @param tit Título
     * @param tip Tipo
     * @param enun Enunciado
     * @param sol Solución
     */
    public Caso(int i, String tit, String tip, String enun, String sol) {
        this.id=i;
        titulo=tit;
        tipo=tip;
        enunciado=enun;
        solucion=sol;
    }

    public int getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getTipo() {
        return tipo;
    }

    public String getEnunciado() {
        return enunciado;
    }

    public String getSolucion() {
        return solucion;
    }
}
