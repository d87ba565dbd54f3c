/*
 * Builds a whole object graph in memory, from country down to a blog comment. It saves the graph
 * in one transaction, closes the session and reads the post back in a fresh one to print its
 * title, blog owner, comment count and encrypted id. HibernateUtil hands out the current session,
 * and closeSession makes the next currentSession call return a new one.
 */
package br.com.lordedex.commons;

import br.com.lordedex.commons.dao.HibernateUtil;
import br.com.lordedex.commons.model.Blog;
import br.com.lordedex.commons.model.Cidade;
import br.com.lordedex.commons.model.ComentarioBlog;
import br.com.lordedex.commons.model.Estado;
import br.com.lordedex.commons.model.Pais;
import br.com.lordedex.commons.model.PostBlog;
import br.com.lordedex.commons.model.Usuario;

import java.util.Collections;

import org.hibernate.Session;

/**
 * Exemplo de uso da biblioteca: grava um usuario com seu blog, um post e um comentario,
 * e le o post de volta em outra session.
 * Uso: Exemplo LOGIN TITULO
 */
public class Exemplo {

	/**
	 * args[0] is the user login and args[1] the post title; with fewer than two arguments this
	 * ends in an ArrayIndexOutOfBoundsException.
	 */
	public static void main(String[] args) throws Exception {
		Pais pais = new Pais();
		pais.setPaisNome("Brasil");
		Estado estado = new Estado();
		estado.setEstadoNome("São Paulo");
		estado.setPais(pais);
		Cidade cidade = new Cidade();
		cidade.setCidadeNome("Campinas");
		cidade.setEstado(estado);

		Usuario usuario = new Usuario();
		usuario.setUsuarioLogin(args[0]);
		usuario.setCidade(cidade);
		Blog blog = new Blog();
		blog.setUsuario(usuario);

		PostBlog post = new PostBlog();
		post.setPostBlogTitulo(args[1]);
		post.setBlog(blog);
		ComentarioBlog comentario = new ComentarioBlog();
		comentario.setComentarioBlogTexto("Primeiro comentario");
		comentario.setPostBlog(post);
		post.setComentarios(Collections.singletonList(comentario));

		Session session = HibernateUtil.currentSession();
		session.beginTransaction();
		// Pais, Estado and Cidade are saved in chain order because their links have no cascade;
		// the Usuario is never saved here and is stored through the save-update cascade Blog
		// declares on its owner.
		session.save(pais);
		session.save(estado);
		session.save(cidade);
		session.save(blog);
		session.save(post);
		session.getTransaction().commit();
		HibernateUtil.closeSession();

		// The post is read through a session that has not seen the saved objects, so the printed
		// values come from the stored rows.
		PostBlog lido = (PostBlog) HibernateUtil.currentSession().get(PostBlog.class, post.getPostBlogId());
		System.out.println("Post: " + lido.getPostBlogTitulo());
		System.out.println("Dono do blog: " + lido.getBlog().getUsuario().getUsuarioLogin());
		System.out.println("Comentarios: " + lido.getComentarios().size());
		System.out.println("Id criptografado: " + lido.getPostBlogIdCripto());
		HibernateUtil.closeSession();
	}
}
