package es.pelvovio.enidoc.client;

import es.pelvovio.nti.ws.eni.objects.request.Peticion;
import es.pelvovio.nti.ws.eni.objects.response.DatosEni;
import es.pelvovio.nti.ws.eni.objects.response.EniDoc;

import java.io.File;

/**
* <p>Proporcionará la definición de los métodos necesarios para la comunicación con el Sistema Enidoc mediante
* <strong>Cliente JAX-RS</strong>.</p>
*
*
*/
public interface IEniDocClient {

	/**
	* <p>Método para la comunicación con Enidoc para obtener un documento en base a una peticicón.</p>
	*
	* @param peticion Objeto con los datos de la petición.
	* @param usuarioWS  Usuario para la autenticación del Servicio.
	* @param passWS  Clave para la autenticación del Servicio
	* @param urlWS  URL donde se encuentra el Servicio.
	* @return Objeto con la información del documento consultado.
	*/
	public EniDoc obtenerDocumentoENI(Peticion peticion, String usuarioWS, String passWS,String urlWS);


	/**
	* <p>Método para la comunicación con Enidoc para insertar un documento en base a una
	* petición.</p>
	*
	* @param peticion Objeto con los datos de la petición.
	* @param insercion Objeto con el documento que se desea insertar.
	* @param usuarioWS  Usuario para la autenticación del Servicio.
	* @param passWS  Clave para la autenticación del Servicio
	* @param urlWS  URL donde se encuentra el Servicio.
	* @return Objeto con los datos resultantes de la petición.
	*/
	public DatosEni insertarDocumentoENI(Peticion peticion, File insercion, String usuarioWS, String passWS, String urlWS);

}
