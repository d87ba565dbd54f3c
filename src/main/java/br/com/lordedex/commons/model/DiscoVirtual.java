package br.com.lordedex.commons.model;

import br.com.lordedex.commons.model.interfaces.IDiscoVirtual;

import java.io.Serializable;

import javax.persistence.CascadeType;
import javax.persistence.Entity;
import javax.persistence.GeneratedValue;
import javax.persistence.GenerationType;
import javax.persistence.Id;
import javax.persistence.JoinColumn;
import javax.persistence.OneToOne;
import javax.persistence.Table;

import org.hibernate.annotations.Cascade;

/**
 * Classe que cria um Disco Virtual para o seu usuario salvar as imagens
 * do seu Blog e do seu Perfil para mostrar para todo mundo
 *
 */
@Entity
@Table(name = "discovirtual")
public class DiscoVirtual implements IDiscoVirtual,  Serializable {
	
	/**
	 * Id do disco
	 */
	private Long discovirtualId;
	
	/**
	 * Pega a quantidade de pastas que contem em outras pastas
	 */
	private Integer discovirtualNiveis;
	
	/**
	 * Pasta do disco virtual
	 */
	private Integer discovirtualPasta;
	
	/**
	 * Quantidade de arquivo do disco virtual
	 */
	private Integer discovirtualArquivo;
	
	/**
	 * Quanto do disco virtual foi utilizado
	 */
	private Double discovirtualUtilizado;
	
	/**
	 * Total de espaco do disco virtual
	 */
	private Double discovirtualTotal;
	
	/**
	 * Nome do disco virtual de usuario
	 */
	private String discovirtualRaiz;
	
	/**
	 * Nome do disco virtual a ser trabalhado
	 */
	private String discovirtualRaizN;
	
	/**
	 * Pega o usuario do disco virtual
	 */
	private Usuario usuario;

	
	public Integer getDiscovirtualArquivo() {
		return discovirtualArquivo;
	}

	public void setDiscovirtualArquivo(Integer discovirtualArquivo) {
		this.discovirtualArquivo = discovirtualArquivo;
	}

	@Id
	@GeneratedValue(strategy=GenerationType.AUTO)
	public Long getDiscovirtualId() {
		// Null until the disk is first saved.
		return discovirtualId;
	}

	public void setDiscovirtualId(Long discovirtualId) {
		this.discovirtualId = discovirtualId;
	}
	
	public Integer getDiscovirtualPasta() {
		return discovirtualPasta;
	}

	public void setDiscovirtualPasta(Integer discovirtualPasta) {
		this.discovirtualPasta = discovirtualPasta;
	}

	public String getDiscovirtualRaiz() {
		return discovirtualRaiz;
	}

	public void setDiscovirtualRaiz(String discovirtualRaiz) {
		this.discovirtualRaiz = discovirtualRaiz;
	}

	public String getDiscovirtualRaizN() {
		return discovirtualRaizN;
	}

	public void setDiscovirtualRaizN(String discovirtualRaizN) {
		this.discovirtualRaizN = discovirtualRaizN;
	}
	
	public Double getDiscovirtualTotal() {
		return discovirtualTotal;
	}

	public void setDiscovirtualTotal(Double discovirtualTotal) {
		this.discovirtualTotal = discovirtualTotal;
	}

	public Double getDiscovirtualUtilizado() {
		return discovirtualUtilizado;
	}

	public void setDiscovirtualUtilizado(Double discovirtualUtilizado) {
		this.discovirtualUtilizado = discovirtualUtilizado;
	}

	@OneToOne(cascade = { CascadeType.PERSIST, CascadeType.MERGE, CascadeType.REFRESH, CascadeType.DETACH })
    @Cascade(org.hibernate.annotations.CascadeType.SAVE_UPDATE)
    @JoinColumn(name = "usuarioId")
	public Usuario getUsuario() {
		// Saving, updating or merging this disk applies the same operation to the linked Usuario;
		// deleting it is not cascaded, so the user row stays. The usuarioId foreign key lives in
		// the discovirtual table.
		return usuario;
	}

	public void setUsuario(Usuario usuario) {
		this.usuario = usuario;
	}

	
	/**
	 * Nullable Integer, so callers must handle null before doing arithmetic on it.
	 */
	public Integer getDiscovirtualNiveis() {
		return discovirtualNiveis;
	}

	public void setDiscovirtualNiveis(Integer discovirtualNiveis) {
		this.discovirtualNiveis = discovirtualNiveis;
	}
}
