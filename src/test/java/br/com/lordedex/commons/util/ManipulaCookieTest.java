/*
 * Tests ManipulaCookie against a mocked request and response: reading the request's cookies by
 * name, and writing, expiring or replacing cookies through response.addCookie. comCookies fixes
 * what getCookies returns before building the object, and enviados captures what was sent, so each
 * test checks both the lookups and the exact cookies emitted.
 */
package br.com.lordedex.commons.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.mockito.ArgumentMatchers.any;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.never;
import static org.mockito.Mockito.times;
import static org.mockito.Mockito.verify;
import static org.mockito.Mockito.when;

import java.util.List;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;
import org.mockito.ArgumentCaptor;

public class ManipulaCookieTest {

	private final HttpServletRequest request = mock(HttpServletRequest.class);
	private final HttpServletResponse response = mock(HttpServletResponse.class);
	/**
	 * One shared instance lets the tests check with assertSame that lookups return the request's
	 * own cookie object, not a copy.
	 */
	private final Cookie acesso = new Cookie("acesso", "sim");

	private ManipulaCookie comCookies(Cookie... cookies) {
		// The stub must be set before the ManipulaCookie is built, since the constructor receives
		// the request.
		when(request.getCookies()).thenReturn(cookies);
		return new ManipulaCookie(request, response);
	}

	/**
	 * times(quantos) fails when more or fewer cookies were sent, so the captured list holds
	 * exactly the expected cookies in sending order.
	 */
	private List<Cookie> enviados(int quantos) {
		ArgumentCaptor<Cookie> captor = ArgumentCaptor.forClass(Cookie.class);
		verify(response, times(quantos)).addCookie(captor.capture());
		return captor.getAllValues();
	}

	@Test
	public void escreveCookieComCaminhoRaizEValidadeLonga() {
		comCookies().escreveCookie("tema", "azul");
		Cookie escrito = enviados(1).get(0);
		assertEquals("tema", escrito.getName());
		assertEquals("azul", escrito.getValue());
		assertEquals("/", escrito.getPath());
		// A max age of 100000000 seconds is about 1157 days, a little over three years.
		assertEquals(100000000, escrito.getMaxAge());
	}

	@Test
	public void achaOCookieEntreVariosENaoAchaOAusente() {
		ManipulaCookie mcookie = comCookies(new Cookie("tema", "azul"), acesso, new Cookie("SSOSESSIONID", "ABC"));
		assertTrue(mcookie.verificaCookie("acesso"));
		assertEquals("sim", mcookie.retornaValor("acesso"));
		assertSame(acesso, mcookie.retornaCookie("acesso"));
		assertFalse(mcookie.verificaCookie("ausente"));
		assertNull(mcookie.retornaValor("ausente"));
		// A fresh instance checks the missing-cookie case with no earlier hit in the same object.
		assertNull(comCookies(new Cookie("tema", "azul")).retornaCookie("ausente"));
	}

	@Test
	public void requisicaoSemCookiesNaoTemNenhum() {
		// A request with no cookies gives null from getCookies; every lookup must return false or
		// null, and expiring a name must send nothing.
		ManipulaCookie mcookie = comCookies((Cookie[]) null);
		assertFalse(mcookie.verificaCookie("acesso"));
		assertNull(mcookie.retornaValor("acesso"));
		assertNull(mcookie.retornaCookie("acesso"));
		mcookie.mataCookie("acesso");
		verify(response, never()).addCookie(any(Cookie.class));
	}

	@Test
	public void cookieAusenteNaoVemDeUmaBuscaOuEscritaAnterior() {
		// A successful lookup and a write must not leave a cookie that a later lookup of a
		// different, absent name would return.
		ManipulaCookie mcookie = comCookies(acesso);
		assertSame(acesso, mcookie.retornaCookie("acesso"));
		assertNull(mcookie.retornaCookie("ausente"));
		mcookie.escreveCookie("tema", "azul");
		assertNull(mcookie.retornaCookie("ausente"));
		// Expiring an absent cookie sends nothing, so the only cookie sent is the one written for
		// tema.
		mcookie.mataCookie("ausente");
		Cookie escrito = enviados(1).get(0);
		assertEquals("tema", escrito.getName());
		assertEquals(100000000, escrito.getMaxAge());
	}

	@Test
	public void mataCookieDevolveOComValidadeZero() {
		// The expired cookie keeps path "/" because the browser drops a cookie only when name and
		// path match the one it holds.
		comCookies(new Cookie("tema", "azul"), acesso).mataCookie("acesso");
		Cookie morto = enviados(1).get(0);
		assertEquals("acesso", morto.getName());
		assertEquals(0, morto.getMaxAge());
		assertEquals("/", morto.getPath());
	}

	@Test
	public void alteraValorExpiraOCookieEEscreveONovoValor() {
		// Changing a value sends two cookies in order: the old one expired with max age 0, then
		// the same name with the new value and the long max age.
		comCookies(acesso).alteraValor(acesso, "nao");
		List<Cookie> cookies = enviados(2);
		assertEquals("acesso", cookies.get(0).getName());
		assertEquals(0, cookies.get(0).getMaxAge());
		assertEquals("acesso", cookies.get(1).getName());
		assertEquals("nao", cookies.get(1).getValue());
		assertEquals(100000000, cookies.get(1).getMaxAge());
	}
}
