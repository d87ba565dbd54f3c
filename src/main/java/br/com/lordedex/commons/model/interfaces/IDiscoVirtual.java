package br.com.lordedex.commons.model.interfaces;

/**
 * Interface responsável por definir um disco virtual.
 *
 */
public interface IDiscoVirtual {
	
}
