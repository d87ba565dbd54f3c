package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir um videolog.
 * </p>
 *
 */
public interface IVideolog extends IJavaBean {

}
