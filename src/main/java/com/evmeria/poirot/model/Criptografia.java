/*
 * Extends Caso with an array of clue texts, stored and returned as the same array reference.
 */
package com.evmeria.poirot.model;

public class Criptografia extends Caso {

    private String[] pistas;

    public Criptografia(int i, String tit,String tip, String in, String sol, String[] pist) {
        super(i,tit,tip,in,sol);
        pistas=pist;
    }

    public String[] getPistas() {
        return pistas;
    }

}
