package br.com.lordedex.commons.util;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * <p>
 * Classe que manipula cookie
 * </p>
 */
public class ManipulaCookie {

	/**
	 * Resposta HTTP associada ao cookie
	 */
	private HttpServletResponse response = null;
	
	/**
	 * Vetor de cookies
	 */
	private Cookie[] cookies;
	
	/**
	 * Construtor para a classe.
	 * @param request passa a requisição da página.
	 * @param response passa a resposta da requisição feita.
	 */
	public ManipulaCookie(HttpServletRequest request, HttpServletResponse response) {
		this.response = response;
		// getCookies returns null when the request carries no cookies, so the lookups below that
		// check for null return false or null in that case.
		cookies = request.getCookies();
	}
	
	/**
	 * @param request passa a requisição da página.
	 */
	public ManipulaCookie(HttpServletRequest request) {
		cookies = request.getCookies();
	}
	
	/**
	 * Método para verificar se determinado cookie existe
	 * @param nome Passa o nome do cookie.
	 * @return <i>true </i>caso o cookie exista.
	 */
	public boolean verificaCookie(String nome) {
		boolean encontra = false;
		if(cookies != null) {
			for (int i = 0; i < cookies.length; i++) {
				// Scanning continues after a match, so the result is true if any cookie has the
				// name; nome must not be null since equals is called on it.
				if(nome.equals(cookies[i].getName())) {
					encontra = true;
				}
			}
		}
		return encontra;
	}
	
	/**
	 * Método para escrever um cookie no navegador do usuário
	 * @param nomeCookie passa o nome do cookie que será gravado
	 */
	public void escreveCookie(String nomeCookie, String conteudo) {
		Cookie cookie = new Cookie(nomeCookie, conteudo);	
		// Max age is in seconds: 100000000 s is about 1157 days.
		cookie.setMaxAge(100000000);
		// Path "/" sends the cookie for the whole host; mataCookie uses the same path because a
		// browser only replaces a cookie whose name and path both match.
		cookie.setPath("/");
		response.addCookie(cookie);
	}
	
	/**
	 * Método que altera o valor do cookie
	 * @param cookie Passa o cookie que terá o valor alterado
	 * @param valor Passa o novo valor para o cookie
	 */
	public void alteraValor(Cookie cookie, String valor) {

		String nome = cookie.getName();
		mataCookie(nome);
		// The expiring cookie is added to the response first and the new value after it.
		escreveCookie(nome, valor);
	}
	
	/**
	 * Método altera o path do cookie
	 * @param cookie Cookie que terá o path alterado
	 * @param path Passa o novo caminho para o cookie
	 */
	public void alteraPath(Cookie cookie, String path) {
		cookie.setPath(path);
	}
	
	
	/**
	 * Método para retorna um cookie
	 * @param nome Passa o nome do cookie que será retornado
	 * @return Cookie que foi retornado
	 */
	public Cookie retornaCookie(String nome) {
		Cookie cookie = null;
		for (int i = 0; cookies != null && i < cookies.length; i++) {
			if(nome.equals(cookies[i].getName())) {
				cookie = cookies[i];
			}
		}
		return cookie;
	}  
	
	/**
	 * Mátodo que mata um cookie na máquina do usuário
	 * @param nome Passa o nome do cookie que será deletado
	 */
	public void mataCookie(String nome) {
		Cookie cookie = retornaCookie(nome);
		// A cookie the request does not carry has nothing to delete.
		if(cookie == null) {
			return;
		}
		// Max age 0 tells the browser to delete the cookie.
		cookie.setMaxAge(0);
		cookie.setPath("/");
		response.addCookie(cookie);
	}
	
	/**
	 * Método retorna o valor do cookie
	 * @return String com a cookie
	 */
	public String retornaValor(String name) {
		boolean found = false;
		String result = null;
		if(cookies != null) {
			int i = 0;
			// Stops at the first cookie with the name, so with duplicate names the first one's
			// value is returned.
			while(!found && i < cookies.length) {
				if(cookies[i].getName().equals(name)) {
					found = true;
					result = cookies[i].getValue();
				}
				i++;
			}
		}
		return result;
	}
	
}
