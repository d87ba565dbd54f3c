/*
 * Tests SessionUtil, which keeps attributes either in an HttpSession or in files named from
 * path_session, a session id, "-" and the attribute name. The id comes straight from the caller,
 * from the request's SSOSESSIONID cookie, or from the session itself. Each test registers the
 * files it expects through arquivo, and @After deletes them. The random id keeps runs from
 * touching each other's files.
 */
package br.com.lordedex.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.UUID;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.After;
import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class SessionUtilTest {

	/**
	 * A random suffix gives each test instance its own file names.
	 */
	private final String sessionId = "teste" + UUID.randomUUID();
	private final List<File> arquivos = new ArrayList<File>();
	private final HttpSession session = mock(HttpSession.class);
	private final HttpServletResponse response = mock(HttpServletResponse.class);

	/**
	 * Arquivo em que o atributo fica gravado; o teste o apaga ao final.
	 */
	private File arquivo(String id, String atributo) {
		// The path is the path_session value joined directly to the id and attribute, so
		// path_session must end with a separator.
		File f = new File(ResourceBundle.getBundle("br.com.lordedex.commons.util.session").getString("path_session")
				+ id + "-" + atributo);
		arquivos.add(f);
		return f;
	}

	private HttpServletRequest requisicao(Cookie... cookies) {
		HttpServletRequest request = mock(HttpServletRequest.class);
		when(request.getCookies()).thenReturn(cookies);
		return request;
	}

	/**
	 * Deletion ignores the result, so files that were never written or were already removed cause
	 * no failure.
	 */
	@After
	public void apagaArquivos() {
		for (File f : arquivos) {
			f.delete();
		}
	}

	@Test
	public void atributoDaSessao() {
		// The plain session form only delegates to setAttribute and getAttribute of the
		// HttpSession.
		SessionUtil.setSessao(session, "login", "ana");
		verify(session).setAttribute("login", "ana");
		when(session.getAttribute("login")).thenReturn("ana");
		assertEquals("ana", SessionUtil.getSessao(session, "login"));
	}

	@Test
	public void atributoPersistidoPeloIdVolta() throws Exception {
		arquivo(sessionId, "usuario");
		SessionUtil.persisteAtributoSessao(sessionId, "usuario", "ana");
		assertEquals("ana", SessionUtil.recuperaAtributoSessao(sessionId, "usuario"));
	}

	@Test
	public void formasDaRequisicaoUsamOCookieSSOSESSIONID() throws Exception {
		File f = arquivo(sessionId, "usuario");
		// The cookie list holds another cookie first, so the lookup must search by name rather
		// than take the first one.
		HttpServletRequest request = requisicao(new Cookie("acesso", "sim"), new Cookie("SSOSESSIONID", sessionId));
		SessionUtil.persisteAtributoSessao(request, "usuario", "beto");
		assertTrue(f.exists());
		assertEquals("beto", SessionUtil.recuperaAtributoSessao(request, "usuario"));
		// A request without SSOSESSIONID gives null instead of reading some other session's file.
		assertNull(SessionUtil.recuperaAtributoSessao(requisicao(new Cookie("acesso", "sim")), "usuario"));
		SessionUtil.removeAtributoSessao(request, "usuario");
		// Removal deletes the file itself, not just its content.
		assertFalse(f.exists());
	}

	@Test
	public void nomesComBarraSaoRecusados() throws Exception {
		try {
			// An id with a slash would reach outside path_session, so it is refused with an
			// IOException before anything is written.
			SessionUtil.persisteAtributoSessao("../" + sessionId, "usuario", "ana");
			fail("id com barra aceito");
		} catch (IOException e) {
		}
		HttpServletRequest request = requisicao(new Cookie("SSOSESSIONID", sessionId));
		try {
			SessionUtil.persisteAtributoSessao(request, "a/usuario", "ana");
			fail("atributo com barra aceito");
		} catch (IOException e) {
		}
		// Reading with such names returns null rather than an exception.
		assertNull(SessionUtil.recuperaAtributoSessao("../" + sessionId, "usuario"));
		assertNull(SessionUtil.recuperaAtributoSessao(request, "a/usuario"));
	}

	@Test
	public void formaDepreciadaUsaOIdDaPropriaSessao() throws Exception {
		arquivo(sessionId, "tema");
		when(session.getId()).thenReturn(sessionId);
		when(session.getAttribute("tema")).thenReturn("azul");
		// This form takes the value from session.getAttribute and the file id from session.getId,
		// so both are stubbed first.
		SessionUtil.persisteAtributoSessao(session, "tema");
		assertEquals("azul", SessionUtil.recuperaAtributoSessao(sessionId, "tema"));
	}

	@Test
	public void invalidaSessaoApagaOsAtributosEExpiraOsCookies() throws Exception {
		File usuario = arquivo(sessionId, "usuario");
		File tema = arquivo(sessionId, "tema");
		SessionUtil.persisteAtributoSessao(sessionId, "usuario", "ana");
		SessionUtil.persisteAtributoSessao(sessionId, "tema", "azul");
		HttpServletRequest request = requisicao(new Cookie("SSOSESSIONID", sessionId), new Cookie("acesso", "sim"));

		// Invalidating deletes the file of every listed attribute, expires each cookie of the
		// request and invalidates the HttpSession.
		SessionUtil.invalidaSessao(session, request, response, new String[] {"usuario", "tema"});

		assertFalse(usuario.exists());
		assertFalse(tema.exists());
		ArgumentCaptor<Cookie> captor = ArgumentCaptor.forClass(Cookie.class);
		verify(response, times(2)).addCookie(captor.capture());
		// The expired cookies are sent in the request's order, SSOSESSIONID first and acesso
		// second.
		assertEquals("SSOSESSIONID", captor.getAllValues().get(0).getName());
		assertEquals(0, captor.getAllValues().get(0).getMaxAge());
		assertEquals("acesso", captor.getAllValues().get(1).getName());
		assertEquals(0, captor.getAllValues().get(1).getMaxAge());
		verify(session).invalidate();
	}

	@Test
	public void invalidaSessaoSemCookiesSoInvalidaASessao() throws Exception {
		// With a null cookie array nothing is sent to the response, yet the session is still
		// invalidated.
		SessionUtil.invalidaSessao(session, requisicao((Cookie[]) null), response, new String[] {"usuario"});
		verify(response, never()).addCookie(any(Cookie.class));
		verify(session).invalidate();
	}
}
