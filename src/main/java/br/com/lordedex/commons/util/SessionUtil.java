package br.com.lordedex.commons.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.FileUtils;

/**
 * <p>
 *   Classe utilitária com métodos para gerenciar sessões em um servidor.
 * </p>
 */
public class SessionUtil {

	/**
	 * Gerenciador de log do sistema.
	 */
	private static Log logger =  new Log("br.com.lordedex.commons.util.SessionUtil");

	/**
	 * Constroi uma SessionUtil vazia.
	 */
	public SessionUtil() {
	}
	
	/**
	 * Monta o arquivo que armazena um atributo persistido de uma sessão.
	 * @param sessionprop Propriedades da sessão.
	 * @param sessionId Identificador da sessão.
	 * @param atributo Nome do atributo.
	 * @return Arquivo do atributo, ou <i>null</i> caso o identificador ou o atributo sejam nulos ou contenham separadores de caminho.
	 */
	private static File criaArquivoSessao(ResourceBundle sessionprop, String sessionId, String atributo) {
		if(!nomeValido(sessionId) || !nomeValido(atributo)) {
			return null;
		}
		// The file name is path_session, the id, a dash and the attribute joined with no
		// separator, so path_session must end with one: "/tmp/s/", "ABC" and "user" give
		// "/tmp/s/ABC-user".
		return new File(sessionprop.getString("path_session")+sessionId+"-"+atributo);
	}
	
	/**
	 * Rejects null, so requests without the SSOSESSIONID cookie do not share one "null-..." file,
	 * and '/', '\\' and NUL so the pieces join into one name directly under path_session.
	 */
	private static boolean nomeValido(String valor) {
		return valor != null && valor.indexOf('/') < 0 && valor.indexOf('\\') < 0 && valor.indexOf('\0') < 0;
	}
	
	/**
	 * Método para setar atributos na sessão.
	 * @param session Sessão que receberá o atributo.
	 * @param atributo Atributo em questão.
	 * @param valor Valor com que o atributo será setado.
	 */
	public static void setSessao(HttpSession session, String atributo, Serializable valor) {
		session.setAttribute(atributo, valor);
	}
	
	/**
	 * Método para setar um list na sessão.
	 * @param session Sessão que receberá o atributo.
	 * @param atributo Atributo em questão.
	 * @param valor Valor com que o atributo será setado.
	 */
	public static void setSessao(HttpSession session, String atributo, Collection<Object> valor) {
		session.setAttribute(atributo, valor);
	}
	
	/**
	 * Método para captura de atributos da sessão.
	 * @param session Sessão a qual os atributos serão capturados.
	 * @param atributo Atributo em questão.
	 * @return Objeto da sessão.
	 */
	public static Object getSessao(HttpSession session, String atributo) {
		return session.getAttribute(atributo);
	}
	
	/**
	 * Método que invalida sessões. Utilizado normalmente para deslogar.
	 * @param session Sessão que será invalidada.
	 * @param request Passa a requisição realizada para a página atual.
	 * @param response Passa a resposta da requisição para a página atual.
	 * @param atributos Atributos persistidos que serão removidos.
	 * @throws IOException Caso ocorra algum erro de entrada e saída.
	 * @throws ClassNotFoundException Caso ocorra algum erro de objeto associado a uma classe que não possa ser encontrado à invalidação.
	 */
	public static synchronized void invalidaSessao(HttpSession session, HttpServletRequest request, HttpServletResponse response, String[] atributos) throws IOException, ClassNotFoundException {
		if(logger.isDebugEnabled()) {
			logger.gravaLog("invalidaSessao executando");
		}
		
		// The bundle must define path_session; getString throws MissingResourceException
		// otherwise.
		ResourceBundle sessionprop = ResourceBundle.getBundle("br.com.lordedex.commons.util.session");
		ManipulaCookie mcookie = new ManipulaCookie(request, response);
		// The files are named by the SSOSESSIONID cookie value, not by session.getId(), so nothing
		// is deleted without that cookie.
		if(mcookie.verificaCookie("SSOSESSIONID")) {
			String sessionId = mcookie.retornaValor("SSOSESSIONID");
			for(int i = 0; i < atributos.length; i++) {
				File arquivoSessao = criaArquivoSessao(sessionprop, sessionId, atributos[i]);
				// Invalid names and absent files are skipped; the exists check is kept because
				// forceDelete throws on a missing file. Any IOException from forceDelete ends the
				// method before the cookies are expired and the session is invalidated.
				if(arquivoSessao != null && arquivoSessao.exists()) {
					FileUtils.forceDelete(arquivoSessao);
				}
			}
			// Expired only after the files are deleted, since their names come from this cookie's
			// value.
			mcookie.mataCookie("SSOSESSIONID");
		}
		if(mcookie.verificaCookie("acesso")) {
			mcookie.mataCookie("acesso");
		}
		// Invalidation comes last, after the cookie value has been read and used.
		session.invalidate();
	}
	
	/**
	 * Remove atributo da sessão do servidor de autenticação.
	 * @param request Requisição realizada.
	 * @param atributo Atributo que será removido.
	 * @throws IOException Caso ocorra um erro de entrada/saída.
	 */
	public static synchronized void removeAtributoSessao(HttpServletRequest request, String atributo) throws IOException {
		if(logger.isDebugEnabled()) {
			logger.gravaLog("removeAtributoSessao executando: request");
		}
		
		ResourceBundle sessionprop = ResourceBundle.getBundle("br.com.lordedex.commons.util.session");
		ManipulaCookie mcookie = new ManipulaCookie(request);
		if(mcookie.verificaCookie("SSOSESSIONID")) {
			File arquivoSessao = criaArquivoSessao(sessionprop, mcookie.retornaValor("SSOSESSIONID"), atributo);
			if(arquivoSessao != null && arquivoSessao.exists()) {
				FileUtils.forceDelete(arquivoSessao);
			}
		}
	}
	

	/**
	 * Método que recupera atributos persistidos de uma determinada sessão.
	 * @param sessionId Identificador da sessão em uso.
	 * @param atributo Atributo que contém o objeto armazenado.
	 * @return Objeto atributo da sessão caso houver.
	 */
	public static synchronized Object recuperaAtributoSessao(String sessionId, String atributo) {
		if(logger.isDebugEnabled()) {
			logger.gravaLog("recuperaAtributoSessao executando: sessionId");
		}
		
		ResourceBundle sessionprop = ResourceBundle.getBundle("br.com.lordedex.commons.util.session");
		File arquivoSessao = criaArquivoSessao(sessionprop, sessionId, atributo);
		// A missing file and an invalid name both give null, the same result as a stored null.
		if(arquivoSessao == null || !arquivoSessao.exists()) {
			return null;
    	}
		// All static synchronized methods share the class lock, so within this JVM a read never
		// overlaps a write of the same file.
		Object atr = null;
		FileInputStream in = null;
	    ObjectInputStream s = null;
	    try {
	      in = new FileInputStream(arquivoSessao);
	      s = new ObjectInputStream(in);
	      atr = s.readObject();
	      // Read failures are only logged and the method returns null. Closing again in finally
	      // has no effect on streams already closed.
	      in.close();
	      s.close();
	    } catch (IOException e) {
	    	logger.gravaErro("Não foi possível ler conteúdo da sessão persistida. Atributo: "+atributo+" sessão: "+sessionId, e);
	    } catch (ClassNotFoundException e) {
	    	logger.gravaErro("Não foi possível ler conteúdo da sessão persistida. Atributo: "+atributo+" sessão: "+sessionId, e);
	    } finally {
	    	if(in != null) {
	        	try {
	        	  in.close();
				} catch (IOException e) {
					logger.gravaErro("Não foi possível fechar FileInputStream.", e);
				}
	        }
	        if(s != null) {
	        	try {
					s.close();
				} catch (IOException e) {
					logger.gravaErro("Não foi possível fechar ObjectInputStream.", e);
				}
	        }
	    }
		return atr;
	}
	
	
	/**
	 * Método que recupera atributos persistidos da sessão identificada pelo cookie SSOSESSIONID.
	 * @param request Requisição realizada.
	 * @param atributo Atributo armazenado na sessão.
	 * @return Atributo se houver.
	 */
	public static synchronized Object recuperaAtributoSessao(HttpServletRequest request, String atributo) {
		if(logger.isDebugEnabled()) {
			logger.gravaLog("recuperaAtributoSessao executando: request");
		}
		
		ResourceBundle sessionprop = ResourceBundle.getBundle("br.com.lordedex.commons.util.session");
		ManipulaCookie mcookie = new ManipulaCookie(request);
		if(!mcookie.verificaCookie("SSOSESSIONID")) {
			return null;
    	}
		// The id comes from the SSOSESSIONID cookie; without the cookie the result is null.
		String sessionId = mcookie.retornaValor("SSOSESSIONID");
		File arquivoSessao = criaArquivoSessao(sessionprop, sessionId, atributo);
		if(arquivoSessao == null || !arquivoSessao.exists()) {
			return null;
    	}
		Object atr = null;
		FileInputStream in = null;
	    ObjectInputStream s = null;
	    try {
	      in = new FileInputStream(arquivoSessao);
	      s = new ObjectInputStream(in);
	      atr = s.readObject();
	      in.close();
	      s.close();
	    } catch (IOException e) {
	    	logger.gravaErro("Não foi possível ler conteúdo da sessão persistida. Atributo: "+atributo+" sessão: "+sessionId, e);
	    } catch (ClassNotFoundException e) {
	    	logger.gravaErro("Não foi possível ler conteúdo da sessão persistida. Atributo: "+atributo+" sessão: "+sessionId, e);
	    } finally {
	    	if(in != null) {
	        	try {
	        	  in.close();
				} catch (IOException e) {
					logger.gravaErro("Não foi possível fechar FileInputStream.", e);
				}
	        }
	        if(s != null) {
	        	try {
					s.close();
				} catch (IOException e) {
					logger.gravaErro("Não foi possível fechar ObjectInputStream.", e);
				}
	        }
	    }
		return atr;
	}
	
	/**
	 * Método que grava atributo da sessão em uma arquivo para futuras consultas.
	 * @param session Sessão à qual o atributo pertence.
	 * @param atributo Atributo que será armazenado.
	 * @throws IOException Caso ocorra um erro de entrada/saída.
	 */
	@Deprecated
	public static synchronized void persisteAtributoSessao(HttpSession session, String atributo) throws IOException {
		if(logger.isDebugEnabled()) {
			logger.gravaLog("persisteAtributoSessao executando: session");
		}
		
		ResourceBundle sessionprop = ResourceBundle.getBundle("br.com.lordedex.commons.util.session");
		// Names the file with the container session id, not the SSOSESSIONID cookie.
		File arquivoSessao = new File(sessionprop.getString("path_session")+session.getId()+"-"+atributo);
		if(!arquivoSessao.exists()) {
			arquivoSessao.createNewFile();
    	}
		FileOutputStream out = new FileOutputStream(arquivoSessao);
		ObjectOutputStream s = new ObjectOutputStream(out);
	    // The attribute must be Serializable or null, or writeObject throws
	    // NotSerializableException; the streams are closed all the same.
	    try {
	    	s.writeObject(session.getAttribute(atributo));
	    } finally {
	    	out.close();
	    	s.close();
	    }
	}
	
	/**
	 * Método que grava atributo em uma sessão armazenando seu conteúdo em um arquivo para futuras consultas.
	 * @param sessionId Sessão à qual o atributo estará armazenado.
	 * @param nomeAtributo Nome do atributo que será armazenado.
	 * @param atributo Atributo que será armazenado.
	 * @throws IOException Caso ocorra um erro de entrada/saída.
	 */
	public static synchronized void persisteAtributoSessao(String sessionId, String nomeAtributo, Object atributo) throws IOException {
		if(logger.isDebugEnabled()) {
			logger.gravaLog("persisteAtributoSessao executando: sessionId");
		}
		
		ResourceBundle sessionprop = ResourceBundle.getBundle("br.com.lordedex.commons.util.session");
		File arquivoSessao = criaArquivoSessao(sessionprop, sessionId, nomeAtributo);
		if(arquivoSessao == null) {
			throw new IOException("Identificador de sessão ou nome de atributo inválido.");
		}
		if(!arquivoSessao.exists()) {
			arquivoSessao.createNewFile();
    	}
		// FileOutputStream truncates an existing file, so the previous value is replaced.
		FileOutputStream out = new FileOutputStream(arquivoSessao);
		ObjectOutputStream s = new ObjectOutputStream(out);
	    try {
	    	s.writeObject(atributo);
	    } finally {
	    	out.close();
	    	s.close();
	    }
	}
	
	/**
	 * Método que grava atributo em uma sessão armazenando seu conteúdo em um arquivo para futuras consultas.
	 * @param request Requisição realizada.
	 * @param nomeAtributo Nome do atributo que será armazenado.
	 * @param atributo Atributo que será armazenado.
	 * @throws IOException Caso ocorra um erro de entrada/saída.
	 */
	public static synchronized void persisteAtributoSessao(HttpServletRequest request, String nomeAtributo, Object atributo) throws IOException {
		if(logger.isDebugEnabled()) {
			logger.gravaLog("persisteAtributoSessao executando: request");
		}
		
		ResourceBundle sessionprop = ResourceBundle.getBundle("br.com.lordedex.commons.util.session");
		ManipulaCookie mcookie = new ManipulaCookie(request);
		// The id is read from the SSOSESSIONID cookie, so the file matches what the request
		// overload of recuperaAtributoSessao reads.
		String sessionId = mcookie.retornaValor("SSOSESSIONID");
		File arquivoSessao = criaArquivoSessao(sessionprop, sessionId, nomeAtributo);
		if(arquivoSessao == null) {
			throw new IOException("Identificador de sessão ou nome de atributo inválido.");
		}
		if(!arquivoSessao.exists()) {
			arquivoSessao.createNewFile();
    	}
		FileOutputStream out = new FileOutputStream(arquivoSessao);
		ObjectOutputStream s = new ObjectOutputStream(out);
	    try {
	    	s.writeObject(atributo);
	    } finally {
	    	out.close();
	    	s.close();
	    }
	}
}
