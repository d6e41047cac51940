/*
 * Renders the Velocity template named by TemplateName and stores the rendered text as
 * TemplateOutputString. Every dictionary entry is available to the template under the same key.
 * Velocity is initialised on each call from the Properties under "velo.config". Any exception is
 * printed, no output is stored, and 2 is returned; success returns 1.
 */
package org.renleren.cycle.common;

import com.cmit.cycle.core.CycleLogic;

import java.io.IOException;
import java.io.StringWriter;
import java.util.Dictionary;
import java.util.Enumeration;
import java.util.Properties;

import org.apache.velocity.Template;
import org.apache.velocity.VelocityContext;
import org.apache.velocity.app.Velocity;

public class UseVelocityTemplate implements CycleLogic {
    private static final String DI_TEMPLATENAME="TemplateName";
    private static final String DO_TEMPLATEOUTPUTSTRING="TemplateOutputString";

    @Override
    public int invoker(Dictionary cycleDictionary) {
        StringWriter sw=null;
        try{
            Velocity.init((Properties)cycleDictionary.get("velo.config"));
            String templateName=(String)cycleDictionary.get(DI_TEMPLATENAME);
            VelocityContext v_context=new VelocityContext();
            // 将散列表内容放入context
            if(!cycleDictionary.isEmpty()){
                @SuppressWarnings("rawtypes")
                Enumeration e=cycleDictionary.keys();
                while(e.hasMoreElements()){
                // Keys are cast to String, so a non-String key throws, and the catch turns that
                // into a return of 2.
                String key=(String)e.nextElement();
                v_context.put(key, cycleDictionary.get(key));
                }
            }
            Template template=Velocity.getTemplate(templateName);
            sw=new StringWriter();
            template.merge(v_context, sw);
            sw.flush();
            cycleDictionary.put(DO_TEMPLATEOUTPUTSTRING, sw.toString());
        }catch(Exception e){
            e.printStackTrace();
            return 2;
        }finally{
            try{
                // sw is still null when the failure happens before rendering starts.
                if(sw!=null){
                    sw.close();
                }
            }catch(IOException ioe){
                ioe.printStackTrace();
            }
        }
        return 1;
    }
}
