/*
 * Loads the enigmas.properties resource from the classpath into a Properties object, or returns
 * null.
 */
package com.evmeria.poirot.util;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public class GetProperties {

    public Properties getProperties(){
        try (InputStream in = this.getClass().getResourceAsStream("/assets/enigmas.properties")){
            Properties properties = new Properties();
            if(in != null){
                properties.load(in);
            }
            // A missing resource, a file with no entries or an IOException all end in the null
            // below, so callers must check for null.
            if(!properties.isEmpty()){
                return properties;
            }
        } catch (IOException ex){
            // No se ha podido leer el archivo de propiedades
        }
        return null;
    }

}
