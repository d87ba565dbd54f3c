package br.com.lordedex.commons.dao.interfaces;

/**
 * Esta Interface prove uma maneira comun de acesso para todos
 * os DAOs do nossa aplicacao. Torna-se mais facil ter essa interface
 * pois podemos fazer com que cada implementacao herde os 
 * metodos declarados neste documento. 
 *
 * @param <T> classe de Transferencia de dados
 */
public interface IDAO<T> {
		
	/**
	 * Finds one entity by its key. What a key with no row gives back is up to each implementation.
	 */
	public T buscaPelaChave(final Long chave);
	
}
