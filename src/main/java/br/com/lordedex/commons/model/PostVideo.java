/*
 * Maps a video post to the postvideo table: a title, several descriptive text fields, a thumbnail
 * name and a creation time. As in the other entities, the mapping annotations sit on getters, so
 * state goes through the accessors, and every getter not marked @Transient becomes a column. A
 * post belongs to one Videolog, points to one Categoria and owns a lazily loaded collection of
 * ComentarioVideo rows. Two transient getters turn the id and the thumbnail name into URL-encoded
 * tokens with the key from the webtext bundle.
 */
package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IPostVideo;
import br.com.lordedex.commons.util.CriptUtils;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.sql.Timestamp;
import java.util.Collection;
import java.util.ResourceBundle;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.FetchType;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToMany;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.persistence.Transient;

import org.hibernate.annotations.Cascade;

@Entity
@Table(name = "postvideo")
public class PostVideo implements IPostVideo, Serializable {

    private Long postVideoId;
    private String postVideoTitulo;
    private String postVideoArquivo;
    private String postVideoNomeOriginal;
    private Categoria postVideoCategoria;
    private String postVideoKeywords;
    private String postVideoDescricao;
    /**
     * Kept as free text rather than a number, and no format is checked here.
     */
    private String postVideoTempo;
    private String postVideoThumb;
    private Timestamp postVideoCadastro;
    private Videolog videolog;
    private Collection<ComentarioVideo> comentariosVideo;
    private String postVideoIdCripto;
    private String postVideoThumbCripto;

    /**
     * PERSIST means saving a new video also inserts a new Categoria set here, but merges and
     * deletes of the video are not cascaded to it. The categoriaId column lives in postvideo.
     */
    @OneToOne(cascade = CascadeType.PERSIST)
    @JoinColumn(name = "categoriaId")
    public Categoria getPostVideoCategoria() {
        return postVideoCategoria;
    }

    public void setPostVideoCategoria(Categoria categoria) {
        postVideoCategoria = categoria;
    }

    public String getPostVideoArquivo() {
        return postVideoArquivo;
    }

    public void setPostVideoArquivo(String postvideoArquivo) {
        this.postVideoArquivo = postvideoArquivo;
    }

    public Timestamp getPostVideoCadastro() {
        return postVideoCadastro;
    }

    public void setPostVideoCadastro(Timestamp postvideoCadastro) {
        this.postVideoCadastro = postvideoCadastro;
    }

    public String getPostVideoDescricao() {
        return postVideoDescricao;
    }

    public void setPostVideoDescricao(String postvideoDescricao) {
        this.postVideoDescricao = postvideoDescricao;
    }

    /**
     * Null until the video is first saved, which is the only case where getPostVideoIdCripto can
     * return a stored token.
     */
    @Id
    @GeneratedValue(strategy = GenerationType.AUTO)
    public Long getPostVideoId() {
        return postVideoId;
    }

    public void setPostVideoId(Long postvideoId) {
        this.postVideoId = postvideoId;
    }

    public String getPostVideoKeywords() {
        return postVideoKeywords;
    }

    public void setPostVideoKeywords(String postvideoKeywords) {
        this.postVideoKeywords = postvideoKeywords;
    }

    public String getPostVideoTitulo() {
        return postVideoTitulo;
    }

    public void setPostVideoTitulo(String postvideoTitulo) {
        this.postVideoTitulo = postvideoTitulo;
    }

    // Definição de Colunas Estrangeiras

    @ManyToOne
    @JoinColumn(name = "videologId")
    public Videolog getVideolog() {
        return videolog;
    }

    /**
     * The videologId join column is written from this side, so this setter decides which Videolog
     * the post belongs to.
     */
    public void setVideolog(Videolog videolog) {
        this.videolog = videolog;
    }

    /**
     * ComentarioVideo owns the link through its postVideo field, so each comment's postVideo must
     * be set for it to be stored. Save and merge cascade to the comments, and a comment removed
     * from this collection is deleted as an orphan. Unlike PostBlog, the setter accepts any
     * Collection.
     */
    @OneToMany(mappedBy = "postVideo", fetch = FetchType.LAZY,
            cascade ={CascadeType.PERSIST, CascadeType.MERGE})
    @Cascade ({org.hibernate.annotations.CascadeType.SAVE_UPDATE,
        org.hibernate.annotations.CascadeType.DELETE_ORPHAN})
    public Collection<ComentarioVideo> getComentariosVideo() {
        return comentariosVideo;
    }

    public void setComentariosVideo(Collection<ComentarioVideo> comentarios) {
        this.comentariosVideo = comentarios;
    }

    public String getPostVideoTempo() {
        return postVideoTempo;
    }

    public void setPostVideoTempo(String postVideoTempo) {
        this.postVideoTempo = postVideoTempo;
    }

    public String getPostVideoNomeOriginal() {
        return postVideoNomeOriginal;
    }

    public void setPostVideoNomeOriginal(String postVideoNomeOriginal) {
        this.postVideoNomeOriginal = postVideoNomeOriginal;
    }

    public String getPostVideoThumb() {
        return postVideoThumb;
    }

    public void setPostVideoThumb(String postVideoThumb) {
        this.postVideoThumb = postVideoThumb;
    }

    // Without an id, the previously set encrypted id is returned as is
    @Transient
    public String getPostVideoIdCripto()
            throws UnsupportedEncodingException {
        // With an id present, any stored token is ignored. With no id and no stored token, the
        // text "null" is what gets encrypted.
        if (postVideoId == null && postVideoIdCripto != null) {
            return postVideoIdCripto;
        } else {
            // Each call builds a new CriptUtils from the chave_cript entry. A missing bundle or
            // entry throws MissingResourceException.
            CriptUtils cripto =
                    new CriptUtils(ResourceBundle.getBundle("webtext")
                            .getString("chave_cript"));
            return URLEncoder.encode(
                    cripto.encrypt(String.valueOf(postVideoId)), "UTF-8");
        }
    }

    public void setPostVideoIdCripto(String postVideoIdCripto) {
        this.postVideoIdCripto = postVideoIdCripto;
    }

    @Transient
    public String getPostVideoThumbCripto()
            throws UnsupportedEncodingException {
        // Always computed, with no stored fallback. A null thumbnail becomes the text "null"
        // before encryption, and the result is URL-encoded in UTF-8 like the id token.
        CriptUtils cripto =
                new CriptUtils(ResourceBundle.getBundle("webtext")
                        .getString("chave_cript")
                );
        return URLEncoder.encode(cripto.encrypt(
                String.valueOf(getPostVideoThumb())
        ), "UTF-8");
    }

}
