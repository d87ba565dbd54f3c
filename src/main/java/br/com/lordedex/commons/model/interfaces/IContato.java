package br.com.lordedex.commons.model.interfaces;

/**
 * <p> 
 *  Extende a interface IJavaBean. Interface responsável por definir o contato atual.
 * </p>
 *
 */
public interface IContato extends IJavaBean {

}
