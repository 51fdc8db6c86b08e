package com.evmeria.poirot.util;

import java.io.IOException;
import java.util.Properties;

public class GetProperties {

    /**
     * Returns null both when the file cannot be read and when it has no entries, so callers must
     * check for null.
     */
    public Properties getProperties(){
        try{
            Properties properties = new Properties();
            properties.load(this.getClass().getResourceAsStream("/assets/enigmas.properties"));
            if(!properties.isEmpty()){
                return properties;
            }
        } catch (IOException ex){
            // No se ha podido leer el archivo de propiedades
        }
        return null;
    }

}
