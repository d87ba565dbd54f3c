/*
 * Integration tests that store the full model through HibernateUtil and read it back. gravaUsuario
 * builds and saves one user with every related row. The first test commits two such users and
 * cross-links their favourites. It then checks each relation from a new session. The second test
 * checks that deleting a user's owned rows leaves the user row, which was saved only by cascade.
 */
package br.com.lordedex.commons.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import br.com.lordedex.commons.model.Blog;
import br.com.lordedex.commons.model.Categoria;
import br.com.lordedex.commons.model.Cidade;
import br.com.lordedex.commons.model.ComentarioBlog;
import br.com.lordedex.commons.model.ComentarioVideo;
import br.com.lordedex.commons.model.Contato;
import br.com.lordedex.commons.model.DiscoVirtual;
import br.com.lordedex.commons.model.Estado;
import br.com.lordedex.commons.model.Opcoes;
import br.com.lordedex.commons.model.Pais;
import br.com.lordedex.commons.model.PostBlog;
import br.com.lordedex.commons.model.PostVideo;
import br.com.lordedex.commons.model.Prefs;
import br.com.lordedex.commons.model.Usuario;
import br.com.lordedex.commons.model.Videolog;
import br.com.lordedex.commons.util.CriptUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.ResourceBundle;

import org.hibernate.Session;
import org.junit.Test;

public class HibernateUtilTest {

	/**
	 * The password is encrypted with the webtext bundle key, which must match the key Usuario uses
	 * to decrypt it in getUsuarioSenha, or the password assertion fails.
	 */
	private final CriptUtils cripto = new CriptUtils(ResourceBundle.getBundle("webtext").getString("chave_cript"));

	/**
	 * Monta e grava um usuario com todas as suas relacoes.
	 */
	private Usuario gravaUsuario(Session s, String login) {
		// Every name gets the login appended, so the rows of two users in one run can be told
		// apart by their text alone.
		Pais pais = new Pais();
		pais.setPaisNome("Pais " + login);
		Estado estado = new Estado();
		estado.setEstadoNome("Estado " + login);
		estado.setPais(pais);
		Cidade cidade = new Cidade();
		cidade.setCidadeNome("Cidade " + login);
		cidade.setEstado(estado);
		// The chain is saved top-down because Estado and Cidade do not cascade to the entity they
		// point to.
		s.save(pais);
		s.save(estado);
		s.save(cidade);

		Usuario usuario = new Usuario();
		usuario.setUsuarioLogin(login);
		// The stored value is the ciphertext; the read-back check compares against the plain text,
		// so the getter must decrypt it.
		usuario.setUsuarioSenha(cripto.encrypt("senha " + login));
		usuario.setCidade(cidade);
		Blog blog = new Blog();
		blog.setUsuario(usuario);
		// Both sides of the one-to-one are set so the in-memory Usuario knows its blog before the
		// session is flushed.
		usuario.setBlog(blog);
		// Saving the blog stores the Usuario too, through the save-update cascade on
		// Blog.getUsuario.
		s.save(blog);

		PostBlog post = new PostBlog();
		post.setPostBlogTitulo("Post " + login);
		post.setBlog(blog);
		ComentarioBlog comentario = new ComentarioBlog();
		comentario.setComentarioBlogTexto("Comentario " + login);
		comentario.setPostBlog(post);
		comentario.setUsuario(usuario);
		// The single comment is wrapped in an ArrayList so the collection given to Hibernate is a
		// modifiable list.
		post.setComentarios(new ArrayList<ComentarioBlog>(Collections.singletonList(comentario)));
		s.save(post);

		Videolog videolog = new Videolog();
		videolog.setVideologNome("Videolog " + login);
		videolog.setUsuario(usuario);
		usuario.setVideolog(videolog);
		s.save(videolog);
		Categoria categoria = new Categoria();
		categoria.setCategoriaNome("Categoria " + login);
		PostVideo postVideo = new PostVideo();
		postVideo.setPostVideoTitulo("Video " + login);
		postVideo.setPostVideoCategoria(categoria);
		postVideo.setVideolog(videolog);
		ComentarioVideo comentarioVideo = new ComentarioVideo();
		comentarioVideo.setComentarioVideoTexto("Comentario video " + login);
		comentarioVideo.setPostVideo(postVideo);
		postVideo.setComentariosVideo(new ArrayList<ComentarioVideo>(Collections.singletonList(comentarioVideo)));
		// The Categoria and the video comment are not saved separately; the read-back assertions
		// expect them to be stored together with this PostVideo.
		s.persist(postVideo);

		DiscoVirtual disco = new DiscoVirtual();
		disco.setDiscovirtualRaiz("/" + login);
		disco.setUsuario(usuario);
		s.save(disco);
		Prefs prefs = new Prefs();
		prefs.setPrefsTema("Tema " + login);
		prefs.setUsuario(usuario);
		s.save(prefs);
		Opcoes opcoes = new Opcoes();
		opcoes.setOpcoesFrase("Frase " + login);
		opcoes.setUsuario(usuario);
		s.save(opcoes);
		Contato contato = new Contato();
		contato.setContatoNome("Contato " + login);
		contato.setUsuario(usuario);
		s.save(contato);
		// The returned user carries the id assigned by the cascaded save, which the caller needs
		// to load it again.
		return usuario;
	}

	@Test
	public void gravaERecuperaOModeloComSuasRelacoes() {
		Session s = HibernateUtil.currentSession();
		// Two calls within one unit of work must give the very same session object.
		assertSame(s, HibernateUtil.currentSession());
		s.beginTransaction();
		Usuario ana = gravaUsuario(s, "ana");
		Usuario beto = gravaUsuario(s, "beto");
		// Ana's favourites point at beto's blog and videolog; both changes happen on managed
		// objects, so the commit writes the link rows without another save.
		ana.setFavoritos(new ArrayList<Blog>(Collections.singletonList(beto.getBlog())));
		ana.setFavoritosVideo(new ArrayList<Videolog>(Collections.singletonList(beto.getVideolog())));
		s.getTransaction().commit();
		HibernateUtil.closeSession();

		Session nova = HibernateUtil.currentSession();
		// After closeSession, currentSession must open a different session, so the reads below
		// cannot come from the first session's cache.
		assertNotSame(s, nova);
		for (Usuario gravado : new Usuario[] {ana, beto}) {
			String login = gravado.getUsuarioLogin();
			// The id was assigned during the earlier save, so it can be used to load the same row
			// from the new session.
			Usuario u = (Usuario) nova.get(Usuario.class, gravado.getUsuarioId());
			assertEquals(login, u.getUsuarioLogin());
			assertEquals("senha " + login, u.getUsuarioSenha());
			assertEquals("Cidade " + login, u.getCidade().getCidadeNome());
			assertEquals("Estado " + login, u.getCidade().getEstado().getEstadoNome());
			assertEquals("Pais " + login, u.getCidade().getEstado().getPais().getPaisNome());
			// Within one session the blog's owner must resolve to the instance already loaded,
			// which proves the one-to-one is mapped on both sides.
			assertSame(u, u.getBlog().getUsuario());
			assertEquals("Tema " + login, u.getPrefs().getPrefsTema());
			assertEquals("Frase " + login, u.getOpcoes().getOpcoesFrase());
			assertEquals("/" + login, u.getDiscovirtual().getDiscovirtualRaiz());
			assertEquals("Contato " + login, u.getContato().iterator().next().getContatoNome());
			assertEquals("Comentario " + login, u.getComentarios().iterator().next().getComentarioBlogTexto());

			// uniqueResult expects exactly one post per blog, which holds because gravaUsuario
			// writes a single post per user.
			PostBlog post = (PostBlog) nova.createQuery("from PostBlog p where p.blog = :blog")
					.setParameter("blog", u.getBlog()).uniqueResult();
			assertEquals("Post " + login, post.getPostBlogTitulo());
			ComentarioBlog comentario = post.getComentarios().iterator().next();
			assertEquals("Comentario " + login, comentario.getComentarioBlogTexto());
			assertSame(u, comentario.getUsuario());

			Videolog videolog = u.getVideolog();
			assertEquals("Videolog " + login, videolog.getVideologNome());
			PostVideo postVideo = videolog.getPosts().iterator().next();
			assertEquals("Video " + login, postVideo.getPostVideoTitulo());
			assertEquals("Categoria " + login, postVideo.getPostVideoCategoria().getCategoriaNome());
			assertEquals("Comentario video " + login,
					postVideo.getComentariosVideo().iterator().next().getComentarioVideoTexto());
		}
		Usuario anaLida = (Usuario) nova.get(Usuario.class, ana.getUsuarioId());
		Usuario betoLido = (Usuario) nova.get(Usuario.class, beto.getUsuarioId());
		// Loaded in the same session, beto's blog and ana's favourite must be one instance, so the
		// favourite link resolves to beto's row.
		assertSame(betoLido.getBlog(), anaLida.getFavoritos().iterator().next());
		assertSame(betoLido.getVideolog(), anaLida.getFavoritosVideo().iterator().next());
		// The inverse list of beto's videolog is filled from the rows written for ana's
		// favoritosVideo.
		assertSame(anaLida, betoLido.getVideolog().getEhFavoritoDe().get(0));
		// Beto marked nothing as favourite; the list must be empty, not null.
		assertEquals(0, betoLido.getFavoritos().size());
		HibernateUtil.closeSession();
	}

	/**
	 * Deletes the rows that point at a user and checks the user survives, showing none of those
	 * mappings cascades removal to Usuario.
	 */
	@Test
	public void apagarAsLinhasDoUsuarioNaoApagaOUsuario() {
		Usuario usuario = new Usuario();
		usuario.setUsuarioLogin("carla");
		Prefs prefs = new Prefs();
		prefs.setUsuario(usuario);
		DiscoVirtual disco = new DiscoVirtual();
		disco.setUsuario(usuario);
		Opcoes opcoes = new Opcoes();
		opcoes.setUsuario(usuario);
		Videolog videolog = new Videolog();
		videolog.setUsuario(usuario);
		Blog blog = new Blog();
		blog.setUsuario(usuario);
		// The user itself is never saved; it reaches the database through the cascade of whichever
		// of these rows is saved first.
		Object[] linhas = {prefs, disco, opcoes, videolog, blog};

		Session s = HibernateUtil.currentSession();
		s.beginTransaction();
		for (Object linha : linhas) {
			s.save(linha);
		}
		s.getTransaction().commit();
		// The same session is reused for a second transaction, so the deletes act on the instances
		// that were just saved.
		s.beginTransaction();
		for (Object linha : linhas) {
			s.delete(linha);
		}
		s.getTransaction().commit();
		HibernateUtil.closeSession();

		// The id was set on the in-memory user by the cascaded save, so it can be looked up after
		// all its rows are gone.
		assertNotNull(HibernateUtil.currentSession().get(Usuario.class, usuario.getUsuarioId()));
		HibernateUtil.closeSession();
	}
}
