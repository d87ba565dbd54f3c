package br.com.lordedex.commons.dao;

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
import br.com.lordedex.commons.util.Log;

import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.SessionFactory;
import org.hibernate.cfg.AnnotationConfiguration;

/** 
 * Esta classe e utilizada para prover a aplicacao um padrao de session com o Hibernate.
 * ========================================================================================
 * This class manages one Hibernate Session (and thus one JDBC Connection) for each thread.
 * ========================================================================================
 */
public class HibernateUtil {

	/**
	 * Uma instância única e estática da SessionFactory, montada a partir das classes
	 * anotadas do pacote de modelo
	 */
	private static final SessionFactory sessionFactory;
	
    /**
     * Uma instância única para a classe de LOG
     */
    private static Log log = new Log("br.com.lordedex.commons.dao.HibernateUtil");  
    
	/**
	 * Insere as configuracoes no Annotation
	 */
	static {
		// Runs once when the class loads. If the factory cannot be built, the class stays
		// unusable, and later uses fail with NoClassDefFoundError instead of the original cause.
		try {
                // Only classes added here are mapped by this factory, so a new entity needs its
                // own addAnnotatedClass line.
                sessionFactory = new AnnotationConfiguration()
                        .addPackage("br.com.lordedex.commons.model")
                        .addAnnotatedClass(Blog.class)
                        .addAnnotatedClass(PostBlog.class)
                        .addAnnotatedClass(Usuario.class)
                        .addAnnotatedClass(ComentarioBlog.class)
                        .addAnnotatedClass(Cidade.class)
                        .addAnnotatedClass(Estado.class)
                        .addAnnotatedClass(Pais.class)
                        .addAnnotatedClass(DiscoVirtual.class)
                        .addAnnotatedClass(Prefs.class)
                        .addAnnotatedClass(Categoria.class)
                        .addAnnotatedClass(Videolog.class)
                        .addAnnotatedClass(PostVideo.class)
                        .addAnnotatedClass(ComentarioVideo.class)
                        .addAnnotatedClass(Opcoes.class)
                        .addAnnotatedClass(Contato.class)
                        .buildSessionFactory();
		} catch (Throwable ex) {
			// The cause is logged here because callers only see it wrapped inside
			// ExceptionInInitializerError.
			log.gravaErro("Erro ao criar a SessionFactory inicial...", ex);
			throw new ExceptionInInitializerError(ex);
		}
	}
	    
	/**
     * Armazena a session de cada thread na ThreadLocal.
     */
    public static final ThreadLocal<Session> session = new ThreadLocal<Session>();
    
    /**
     * Pega somente a session atual
     */
    public static Session currentSession() throws HibernateException {
	    /* Pega a session da thread */
		Session s = session.get();
        
		/* Abre uma session e joga na nossa threadLocal */
        if (s == null) {
            // The session is opened lazily, once per thread. Every later call on the same thread
            // returns this same session until closeSession runs there. A pooled thread that never
            // calls closeSession keeps its session for its next task.
            s = sessionFactory.openSession();
            session.set(s);
        }
        
        /* devolve a nossa session */
        return s;
    }

    /**
     * Fecha a unica session 
     */
    public static void closeSession() throws HibernateException {
    	
    	/* Pega a session */
        Session s = session.get();
        
        /* Joga nulo em nossa session */
        session.set(null);
        
        /* Fecha a session */
        if (s != null)
            s.close();
    }
    
	/**
     * Devolve a SessionFactory
     */
    public static SessionFactory getSessionFactory() {
        // Sessions opened directly from this factory are not stored in the ThreadLocal, so
        // currentSession never returns them and closeSession never closes them.
        return sessionFactory;
    }
}
