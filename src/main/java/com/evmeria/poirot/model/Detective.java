/*
 * Extends Caso with three string arrays for a detective case: steps, clues and suspects, each
 * stored and returned as the same reference passed in.
 */
package com.evmeria.poirot.model;

public class Detective extends Caso {

    private String[] pasos;
    private String[] pistas;
    private String[] sospechosos;

    /**
     * Constructor para casos de detective
     */
    public Detective(int i, String tit,String tip, String in, String sol,
                     String[] pas, String[] pist, String[] sosp) {
        // Caso keeps the shared fields; the arrays are not checked, so null is accepted.
        super(i,tit,tip,in,sol);
        pasos=pas;
        pistas=pist;
        sospechosos=sosp;
    }

    public String[] getPasos() {
        return pasos;
    }

    public String[] getPistas() {
        return pistas;
    }

    public String[] getSospechosos() {
        return sospechosos;
    }
}
